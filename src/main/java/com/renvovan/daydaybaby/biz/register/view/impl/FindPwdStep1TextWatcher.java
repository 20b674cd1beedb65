/*
 * Updates FindPwdStep1Activity's verify button after each edit of the account field, holding the
 * activity to call back.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Rechecks the verify button on every edit of the account field.
 */
class FindPwdStep1TextWatcher implements TextWatcher {

  final FindPwdStep1Activity activity;

  FindPwdStep1TextWatcher(FindPwdStep1Activity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Runs during onTextChanged, when the field already holds the new text.
    activity.updateVerifyButton();
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
