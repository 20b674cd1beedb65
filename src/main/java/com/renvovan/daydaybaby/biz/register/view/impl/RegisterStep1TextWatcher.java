/*
 * Calls RegisterStep1Activity.updateNextButton on every text change of the field it watches; the
 * before and after callbacks stay empty.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Rechecks the next button on every edit of the account field.
 */
class RegisterStep1TextWatcher implements TextWatcher {

  final RegisterStep1Activity activity;

  RegisterStep1TextWatcher(RegisterStep1Activity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  /**
   * onTextChanged runs once the new characters are in the text, so updateNextButton sees the
   * current content.
   */
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    activity.updateNextButton();
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
