package com.renvovan.daydaybaby.biz.register.view.impl;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * One instance serves the code and password fields, so editing either one rechecks the register button.
 */
class VerifyCodeWatcher implements TextWatcher {

  final RegisterStep2Activity activity;

  VerifyCodeWatcher(RegisterStep2Activity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    activity.refreshRegisterButton();
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
