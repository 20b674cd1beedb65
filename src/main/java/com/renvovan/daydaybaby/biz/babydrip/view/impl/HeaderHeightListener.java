/*
 * One-shot layout listener that, once the header view has a size, stores in activity.reserved the
 * header height minus 48dp plus the status bar height.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import android.view.ViewTreeObserver;

import com.renvovan.daydaybaby.common.utils.AppUtils;

class HeaderHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final MyBabyDripActivity activity;

  HeaderHeightListener(MyBabyDripActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onGlobalLayout() {
    // Unregistering first means the value is computed only on the first layout pass; e.g. a 600px
    // header, 48dp = 144px at density 3 and a 72px status bar give 528.
    activity.headerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    activity.reserved =
        activity.headerView.getHeight() - AppUtils.dpToPx(activity.context, 48) + AppUtils
            .getScreenStatusBarHeight(activity);
  }
}
