/*
 * Uses the received-voice layout for voice messages in the RECEIVE direction; binding comes from
 * VoiceRow. SentVoiceRow accepts only the SEND direction, so no voice message matches both rows.
 */
package com.renvovan.daydaybaby.biz.message.view.widget.chatrow;

import android.content.Context;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.message.view.ChatView;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.MessageAdapter;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

public class ReceivedVoiceRow extends VoiceRow {
    public ReceivedVoiceRow(Context context, EMConversation conversation, MessageAdapter<EMMessage> adapter, ChatView callback) {
        super(context, conversation, adapter, callback);
    }

    protected int getLayoutResId() {
        return R.layout.activity_chat_row_received_voice;
    }

    protected boolean matches(EMMessage message, int position) {
        return EMMessage.Type.VOICE == message.getType() && EMMessage.Direct.RECEIVE == message.direct();
    }
}
