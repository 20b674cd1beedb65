/*
 * Handles taps on a chat row's avatar. For a sent message it reports the signed-in user to the
 * row's ChatView callback, and for a received message it reports the sender. If the row has no
 * callback, the tap does nothing.
 */
package com.renvovan.daydaybaby.biz.message.view.widget.chatrow;

import android.view.View;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

class AvatarClickListener implements View.OnClickListener {
    final BaseChatRow row;
    final EMMessage message;

    AvatarClickListener(BaseChatRow row, EMMessage message) {
        this.row = row;
        this.message = message;
    }

    public void onClick(View v) {
        if (row.callback != null) {
            if (message.direct() == EMMessage.Direct.SEND) {
                row.callback.onAvatarClick(EMClient.getInstance().getCurrentUser());
            } else {
                row.callback.onAvatarClick(message.getFrom());
            }
        }

    }
}
