/*
 * Row for incoming image messages. ImageRow supplies the binding; this class only picks the
 * received picture layout and the match rule.
 */
package com.renvovan.daydaybaby.biz.message.view.widget.chatrow;

import android.content.Context;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.message.view.ChatView;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.MessageAdapter;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

/**
 * 接收到的照片消息
 * 
 */
public class ReceivedPictureRow extends ImageRow {

	public ReceivedPictureRow(Context context, EMConversation conversation, MessageAdapter adapter, ChatView chatView) {
		super(context, conversation, adapter, chatView);
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_chat_row_received_picture;
	}

	@Override
	protected boolean matches(EMMessage message, int position) {
		// Both checks must hold, so a sent image is left to SentPictureRow, which tests SEND with
		// IMAGE.
		return EMMessage.Direct.RECEIVE == message.direct() && EMMessage.Type.IMAGE == message.getType();
	}
}
