package com.renvovan.daydaybaby.biz.register.view.impl;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the typed name into the user data and the child data that done() sends, and rechecks
 * the Done button.
 */
class UserNameTextWatcher implements TextWatcher {

    final CommitInfoActivity activity;

    UserNameTextWatcher(CommitInfoActivity activity) {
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
        String name = s.toString();
        activity.transferData.setUserName(name);
        activity.childInfo.setChildName(name);
    }
}
