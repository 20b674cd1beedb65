/*
 * Forwards clicks on the done button to FindPwdActivity.done; extending ButterKnife's
 * DebouncingOnClickListener drops rapid repeated clicks.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FindPwdDoneListener extends DebouncingOnClickListener {
  final FindPwdActivityUnbinder binder;

  final FindPwdActivity activity;

  FindPwdDoneListener(FindPwdActivityUnbinder binder, FindPwdActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.done(p0);
  }
}
