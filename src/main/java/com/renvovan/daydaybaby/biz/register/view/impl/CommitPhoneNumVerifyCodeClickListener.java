/*
 * Calls CommitPhoneNumActivity.getVerifyCode with the clicked view; clicks that arrive before the
 * Butter Knife debouncing base re-enables itself never reach the activity.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommitPhoneNumVerifyCodeClickListener extends DebouncingOnClickListener {
  final CommitPhoneNumBinder binder;

  final CommitPhoneNumActivity activity;

  CommitPhoneNumVerifyCodeClickListener(CommitPhoneNumBinder binder,
      CommitPhoneNumActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.getVerifyCode(view);
  }
}
