package com.renvovan.daydaybaby.biz.register.view.impl;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * One instance serves both fields, so editing either one rechecks the done button.
 */
class FindPwdStep2TextWatcher implements TextWatcher {

  final FindPwdStep2Activity activity;

  FindPwdStep2TextWatcher(FindPwdStep2Activity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    activity.updateDoneButton();
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
