/*
 * Re-checks the login button after each password edit by calling LoginActivity.updateButtonState.
 * The before and after hooks are left empty.
 */
package com.renvovan.daydaybaby.biz.login.view.impl;

import android.text.Editable;
import android.text.TextWatcher;

class LoginPasswordWatcher implements TextWatcher {

    final LoginActivity activity;

    LoginPasswordWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.updateButtonState();

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
