/*
 * Calls the popup's updateSendButton after each text change and leaves the before and during hooks
 * empty.
 */
package com.renvovan.daydaybaby.common.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the send button of a CommentPopup on every edit.
 */
class ContentTextWatcher implements TextWatcher {
    final CommentPopup popup;

    ContentTextWatcher(CommentPopup popup) {
        this.popup = popup;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs once the edit has been applied, so the popup sees the new text.
        popup.updateSendButton();
    }
}
