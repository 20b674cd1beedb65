package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the height and weight fields: every change re-checks whether done can be enabled.
 */
class HealthInfoTextWatcher implements TextWatcher {
    final HealthInfoInputDialog dialog;

    HealthInfoTextWatcher(HealthInfoInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        dialog.updateDoneButton();
    }
}
