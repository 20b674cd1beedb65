/*
 * Sends a click on its view to CommitPhoneNumActivity.register with that view; the Butter Knife
 * debouncing base drops clicks until its posted re-enable runs.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommitPhoneNumRegisterClickListener extends DebouncingOnClickListener {
  final CommitPhoneNumBinder binder;

  final CommitPhoneNumActivity activity;

  CommitPhoneNumRegisterClickListener(CommitPhoneNumBinder binder,
      CommitPhoneNumActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.register(view);
  }
}
