/*
 * Uses the item chosen in the DatePickerPopup, through its toString, both as the activity's
 * relation string and as the text of the relation name view.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import com.renvovan.daydaybaby.common.ui.DatePickerPopup;

class CommitInfoSelectionCallback implements DatePickerPopup.DateChooseListener {
  final CommitInfoActivity activity;

  CommitInfoSelectionCallback(CommitInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSelected(Object item) {
    activity.relation = item.toString();
    activity.textViewReleationName.setText(""+item.toString());

  }
}
