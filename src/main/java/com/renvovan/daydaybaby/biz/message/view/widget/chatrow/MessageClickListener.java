/*
 * Handles a tap on a message bubble by first offering the message to the row's ChatView callback.
 * Only when the callback returns false does the row run its own bindMessageContent action, such as
 * opening the image preview. With no callback, the tap does nothing.
 */
package com.renvovan.daydaybaby.biz.message.view.widget.chatrow;

import android.view.View;

import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.RecyclerViewHolder;
import com.hyphenate.chat.EMMessage;

class MessageClickListener implements View.OnClickListener {
    final BaseChatRow row;
    final EMMessage message;
    final RecyclerViewHolder holder;

    MessageClickListener(BaseChatRow row, EMMessage message, RecyclerViewHolder holder) {
        this.row = row;
        this.message = message;
        this.holder = holder;
    }

    public void onClick(View v) {
        if (row.callback != null && !row.callback.onMessageClick(message)) {
            row.bindMessageContent(message, holder);
        }

    }
}
