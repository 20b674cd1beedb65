/*
 * Callback for the child picker popup: the picked position indexes the activity's childList, and
 * that entry becomes currentChild before the header is redrawn to show it.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import com.renvovan.daydaybaby.common.ui.view.ChildSelectorPopup;

class ChildSelectListener implements ChildSelectorPopup.ChildPickerCallback {
  final MyBabyDripActivity activity;

  ChildSelectListener(MyBabyDripActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(int position) {
    activity.currentChild = activity.childList.get(position);
    activity.updateChildHeader();
  }
}
