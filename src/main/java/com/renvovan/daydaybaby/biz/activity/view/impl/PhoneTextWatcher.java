/*
 * Runs after each edit of the phone field and asks the activity to re-check its commit button. The
 * before- and on-change callbacks are left empty.
 */
package com.renvovan.daydaybaby.biz.activity.view.impl;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the contact phone field: every change re-checks whether commit can be enabled.
 */
class PhoneTextWatcher implements TextWatcher {
    final AttendActivityWithPayActivity activity;

    PhoneTextWatcher(AttendActivityWithPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires on every keystroke, so updateCommitButton runs once per character typed or
        // deleted.
        activity.updateCommitButton();
    }
}
