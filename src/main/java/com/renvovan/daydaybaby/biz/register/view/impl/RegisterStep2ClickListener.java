/*
 * Receives the clicks of one bound view, minus any the debouncing base drops, and calls the
 * RegisterStep2Activity method that matches its id: register, open protocol, request code or
 * toggle password. One class serves all four click targets.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.renvovan.daydaybaby.R;

/**
 * Forwards the clicks RegisterStep2Activity_ViewBinding binds to the matching
 * RegisterStep2Activity method. Repeat clicks are dropped until the debouncing base re-enables
 * clicks.
 */
class RegisterStep2ClickListener extends DebouncingOnClickListener {
  final RegisterStep2Activity_ViewBinding binder;
  final RegisterStep2Activity activity;

  RegisterStep2ClickListener(RegisterStep2Activity_ViewBinding binder, RegisterStep2Activity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The four cases match the four views given listeners in RegisterStep2Activity_ViewBinding;
    // any other id is ignored by default.
    switch (view.getId()) {
      case R.id.buttonRegister:
        activity.register(view);
        break;
      case R.id.textViewProtocol:
        activity.cicadaProtocol(view);
        break;
      case R.id.textViewGetVerifyCode:
        activity.getVerifyCode(view);
        break;
      case R.id.imageViewShowPwd:
        activity.showPwd(view);
        break;
      default:
        break;
    }
  }
}
