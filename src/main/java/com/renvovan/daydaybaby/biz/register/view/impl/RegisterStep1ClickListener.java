/*
 * Receives the clicks of one bound view, minus any the debouncing base drops, and calls the
 * RegisterStep1Activity method that matches the clicked view's id. The same class serves all four
 * bound views, so one switch covers every click target on the screen.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.renvovan.daydaybaby.R;

/**
 * Forwards the clicks RegisterStep1Activity_ViewBinding binds to the matching
 * RegisterStep1Activity method. Repeat clicks are dropped until the debouncing base re-enables
 * clicks.
 */
class RegisterStep1ClickListener extends DebouncingOnClickListener {
  final RegisterStep1Activity_ViewBinding binder;
  final RegisterStep1Activity activity;

  RegisterStep1ClickListener(RegisterStep1Activity_ViewBinding binder, RegisterStep1Activity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // An id with no case reaches default and the click is ignored, so a view bound without a
    // matching case here does nothing.
    switch (view.getId()) {
      case R.id.buttonNext:
        activity.nextStep(view);
        break;
      case R.id.imageViewWeixin:
        activity.onWeChatLogin(view);
        break;
      case R.id.imageViewQQ:
        activity.onQQLogin(view);
        break;
      case R.id.imageViewWeibo:
        activity.onWeiBoLogin(view);
        break;
      default:
        break;
    }
  }
}
