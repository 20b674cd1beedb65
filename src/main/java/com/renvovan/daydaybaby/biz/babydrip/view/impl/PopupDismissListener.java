/*
 * When its popup closes, both the header arrow and the title bar arrow are rotated from 180 to 360
 * degrees through AnimationUtil.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import android.widget.PopupWindow;

import com.renvovan.daydaybaby.common.utils.AnimationUtil;

class PopupDismissListener implements PopupWindow.OnDismissListener {
  final MyBabyDripActivity activity;

  PopupDismissListener(MyBabyDripActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss() {
    AnimationUtil.setRotateAnimation(activity.arrowView, 180f, 360f, 0.5f, 0.5f, 0, 1, true);
    AnimationUtil.setRotateAnimation(activity.titleBarArrow, 180f, 360f, 0.5f, 0.5f, 0, 1, true);
  }
}
