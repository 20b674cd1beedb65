/*
 * Recomputes the register button state on every text change by calling updateRegisterButton from
 * onTextChanged. The before and after callbacks do nothing, so only onTextChanged affects the
 * activity.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.text.Editable;
import android.text.TextWatcher;

class CommitPhoneNumTextWatcher implements TextWatcher {
  final CommitPhoneNumActivity activity;

  CommitPhoneNumTextWatcher(CommitPhoneNumActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    activity.updateRegisterButton();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
