/*
 * Row for incoming plain text. It reuses SentTextRow's emoji-aware text binding with the received
 * text layout.
 */
package com.renvovan.daydaybaby.biz.message.view.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.message.notification.MessageHelper;
import com.renvovan.daydaybaby.biz.message.view.ChatView;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.MessageAdapter;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

/**
 * 接收的消息显示的布局
 * 
 */
public class ReceivedPlainTextRow extends SentTextRow {

	public ReceivedPlainTextRow(Context context, EMConversation conversation, MessageAdapter adapter, ChatView chatView) {
		super(context, conversation, adapter, chatView);
	}

	@Override
	protected int getLayoutResId() {
		super.getLayoutResId();
		return R.layout.activity_chat_row_received_txt;
	}

	@Override
	protected boolean matches(EMMessage message, int position) {
		super.matches(message, position);
		// A message qualifies only if it is a received TXT message whose MessageHelper extension
		// type is null or empty, so received text that carries an extension type is never claimed
		// here. The superclass's match result is not used.
		return TextUtils.isEmpty(MessageHelper.getExtMsgType(message)) &&
					EMMessage.Type.TXT == message.getType() &&
					EMMessage.Direct.RECEIVE == message.direct();
	}
}
