/*
 * Runnable that toggles the soft keyboard through the InputMethodManager of the popup's context,
 * showing it when hidden and hiding it when shown.
 */
package com.renvovan.daydaybaby.common.ui.view;

import android.view.inputmethod.InputMethodManager;

class KeyboardToggleTask implements Runnable {
    final CommentPopup popup;

    KeyboardToggleTask(CommentPopup commentPopup) {
        popup = commentPopup;
    }

    @Override
    public void run() {
        ((InputMethodManager) popup.context.getSystemService("input_method")).toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
