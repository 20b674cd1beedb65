/*
 * Row for outgoing image messages. ImageRow does the binding; this class only selects the sent
 * picture layout and the SEND with IMAGE match.
 */
package com.renvovan.daydaybaby.biz.message.view.widget.chatrow;

import android.content.Context;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.message.view.ChatView;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.MessageAdapter;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

/**
 * 发送的照片消息
 * 
 */
public class SentPictureRow extends ImageRow {

	public SentPictureRow(Context context, EMConversation conversation, MessageAdapter adapter, ChatView chatView) {
		super(context, conversation, adapter, chatView);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_chat_row_sent_picture;
	}

	@Override
	protected boolean matches(EMMessage message, int position) {
		// Direction and type must both match; received images go to ReceivedPictureRow instead.
		return EMMessage.Direct.SEND == message.direct() && EMMessage.Type.IMAGE == message.getType();
	}
}
