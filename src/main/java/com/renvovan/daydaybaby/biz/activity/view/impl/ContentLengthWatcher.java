/*
 * Enforces the activity's maximum content length as the user types. Each text change first
 * refreshes the submit button state through the activity. Then, if the content field holds more
 * than maxLength characters, the text is cut back to the limit, the cursor is restored as closely
 * as possible, and a short toast tells the user about the limit.
 */
package com.renvovan.daydaybaby.biz.activity.view.impl;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.Toast;

import com.renvovan.daydaybaby.common.utils.ToastUtils;

class ContentLengthWatcher implements TextWatcher {
    final MessageSendActivity activity;

    ContentLengthWatcher(MessageSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        activity.updateSubmitState();
        // 超出最大长度时截断，并尽量保留光标位置
        Editable editable = activity.contextEditText.getText();
        int selectEnd;
        int len = editable.length();
        if (len > activity.maxLength) {
            selectEnd = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            String newStr = str.substring(0, activity.maxLength);
            activity.contextEditText.setText(newStr);
            // setText installs a new Editable, so it must be read again before the selection is
            // placed on the text the field now shows.
            editable = activity.contextEditText.getText();

            int newLen = editable.length();
            // Clamp the old cursor to the shortened text: with maxLength 100 and 105 characters, a
            // cursor at 105 moves to 100, while a cursor at 50 stays at 50.
            if (selectEnd > newLen){
                selectEnd = editable.length();
            }
            Selection.setSelection(editable, selectEnd);
            ToastUtils.showToast(activity, String.format("超过%s字限制啦！", activity.maxLength), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
