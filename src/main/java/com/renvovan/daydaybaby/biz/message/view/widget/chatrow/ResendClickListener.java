/*
 * Handles taps on the status icon, which updateStatusView shows only for failed messages. If a
 * ChatView callback exists, the message is passed to its resend method.
 */
package com.renvovan.daydaybaby.biz.message.view.widget.chatrow;

import android.view.View;

import com.hyphenate.chat.EMMessage;

class ResendClickListener implements View.OnClickListener {
    final BaseChatRow row;
    final EMMessage message;

    ResendClickListener(BaseChatRow row, EMMessage message) {
        this.row = row;
        this.message = message;
    }

    public void onClick(View v) {
        if (row.callback != null) {
            row.callback.onResendClick(message);
        }

    }
}
