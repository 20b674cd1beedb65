/*
 * Forwards clicks on the show-password icon to FindPwdActivity.showPwd; as a
 * DebouncingOnClickListener it drops quick repeat taps that would toggle visibility back.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FindPwdShowPwdListener extends DebouncingOnClickListener {
  final FindPwdActivityUnbinder binder;

  final FindPwdActivity activity;

  FindPwdShowPwdListener(FindPwdActivityUnbinder binder, FindPwdActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.showPwd(p0);
  }
}
