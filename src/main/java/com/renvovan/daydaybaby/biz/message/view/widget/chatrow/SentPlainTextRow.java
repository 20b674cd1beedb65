/*
 * Row for outgoing plain text. It reuses SentTextRow's binding with the sent text layout and a
 * stricter match rule.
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
 * 发送的消息显示的布局
 * 
 */
public class SentPlainTextRow extends SentTextRow {

	public SentPlainTextRow(Context context, EMConversation conversation, MessageAdapter adapter, ChatView chatView) {
		super(context, conversation, adapter, chatView);
	}

	@Override
	protected int getLayoutResId() {
		super.getLayoutResId();
		return R.layout.activity_chat_row_sent_txt;
	}

	@Override
	protected boolean matches(EMMessage message, int position) {
		super.matches(message, position);
		// Stores the tested message in the inherited message field, which bindContent later reads.
		// This happens even when the match then fails.
		this.message = message;
		// Plain means MessageHelper reports no extension type (null or empty), so sent text that
		// carries an extension type is not claimed.
		return TextUtils.isEmpty(MessageHelper.getExtMsgType(message)) &&
					EMMessage.Type.TXT == message.getType() &&
					EMMessage.Direct.SEND == message.direct();
	}
}
