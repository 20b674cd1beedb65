/*
 * Keeps FindPwdActivity's submit button in step with its inputs: each text change in either
 * watched field calls updateSubmitButton, which rechecks both fields, so the other two callbacks
 * do nothing.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.text.Editable;
import android.text.TextWatcher;

class FindPwdTextWatcher implements TextWatcher {
    final FindPwdActivity activity;

    FindPwdTextWatcher(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.updateSubmitButton();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
