/*
 * Calls RegisterActivity.showPwd with the clicked view; the Butter Knife debouncing base ignores
 * clicks until its posted re-enable runs.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterShowPwdClickListener extends DebouncingOnClickListener {
  final RegisterActivityBinder binder;

  final RegisterActivity activity;

  RegisterShowPwdClickListener(RegisterActivityBinder binder, RegisterActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.showPwd(view);
  }
}
