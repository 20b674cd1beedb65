/*
 * Caps the feedback text at 300 characters and refreshes the commit button's state after every
 * edit.
 */
package com.renvovan.daydaybaby.biz.evaluate.view.impl;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

class RatingInputLimitWatcher implements TextWatcher {

    final EvaluateActivity activity;

    RatingInputLimitWatcher(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable editable = activity.editTextFeedback.getText();
        int len = editable.length();
        // Over the cap, the text is cut to its first 300 characters and the cursor restored; for
        // example a paste ending at 320 leaves the cursor at 320, which exceeds the new length 300
        // and is clamped to 300.
        if (len > 300) {
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            String newStr = str.substring(0, 300);
            activity.editTextFeedback.setText(newStr);
            // setText replaces the Editable, so it is fetched again before the selection is set;
            // setText also fires this watcher again, which then sees length 300 and skips
            // truncation.
            editable = activity.editTextFeedback.getText();

            int newLen = editable.length();
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            Selection.setSelection(editable, selEndIndex);
        }
        activity.updateCommitButton();

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
