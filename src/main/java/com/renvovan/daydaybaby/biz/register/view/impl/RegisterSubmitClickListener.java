/*
 * Routes a click on its view to RegisterActivity.register with that view, after Butter Knife
 * debouncing has filtered out rapid repeats.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterSubmitClickListener extends DebouncingOnClickListener {
  final RegisterActivityBinder binder;

  final RegisterActivity activity;

  RegisterSubmitClickListener(RegisterActivityBinder binder, RegisterActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.register(view);
  }
}
