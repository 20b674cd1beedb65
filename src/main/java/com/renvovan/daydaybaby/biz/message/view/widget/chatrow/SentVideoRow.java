/*
 * Row for outgoing video messages. VideoRow supplies thumbnail loading, the status view and
 * opening the player; this class fixes the sent layout and the SEND match.
 */
package com.renvovan.daydaybaby.biz.message.view.widget.chatrow;

import android.content.Context;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.message.view.ChatView;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.MessageAdapter;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

/**
 * 发送视频消息
 * 
 */
public class SentVideoRow extends VideoRow {

    public SentVideoRow(Context context, EMConversation conversation, MessageAdapter adapter, ChatView chatView) {
        super(context, conversation, adapter, chatView);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat_row_sent_video;
    }

    @Override
    protected boolean matches(EMMessage message, int position) {
        // Narrows VideoRow's direction-free VIDEO match to sent messages only.
        return EMMessage.Direct.SEND == message.direct() && EMMessage.Type.VIDEO == message.getType();
    }

}
