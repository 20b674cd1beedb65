/*
 * Forwards a click on its view to RegisterActivity.cicadaProtocol with that view; the Butter Knife
 * debouncing base drops clicks until it re-enables.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterProtocolClickListener extends DebouncingOnClickListener {
  final RegisterActivityBinder binder;

  final RegisterActivity activity;

  RegisterProtocolClickListener(RegisterActivityBinder binder, RegisterActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.cicadaProtocol(view);
  }
}
