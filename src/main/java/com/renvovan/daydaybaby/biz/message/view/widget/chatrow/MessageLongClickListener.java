/*
 * Long-press handler that passes the message to the ChatView callback when one is set. It always
 * returns true, which consumes the long press so no click follows.
 */
package com.renvovan.daydaybaby.biz.message.view.widget.chatrow;

import android.view.View;

import com.hyphenate.chat.EMMessage;

class MessageLongClickListener implements View.OnLongClickListener {
    final BaseChatRow row;
    final EMMessage message;

    MessageLongClickListener(BaseChatRow row, EMMessage message) {
        this.row = row;
        this.message = message;
    }

    public boolean onLongClick(View v) {
        if (row.callback != null) {
            row.callback.onMessageLongClick(this.message);
        }

        return true;
    }
}
