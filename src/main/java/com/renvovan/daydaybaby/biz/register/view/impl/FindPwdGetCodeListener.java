/*
 * Forwards clicks on the resend label to FindPwdActivity.getVerifyCode; as a ButterKnife
 * DebouncingOnClickListener it drops rapid repeated taps.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FindPwdGetCodeListener extends DebouncingOnClickListener {
  final FindPwdActivityUnbinder binder;

  final FindPwdActivity activity;

  FindPwdGetCodeListener(FindPwdActivityUnbinder binder, FindPwdActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.getVerifyCode(p0);
  }
}
