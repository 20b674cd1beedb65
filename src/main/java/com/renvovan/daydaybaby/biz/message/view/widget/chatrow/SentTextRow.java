/*
 * Shows a text message: matches every outgoing TXT message and binds its body into tv_chatcontent,
 * with emoji codes converted by EmojiParser. The plain-text row classes extend it and change only
 * the layout and the match rule.
 */
package com.renvovan.daydaybaby.biz.message.view.widget.chatrow;

import android.content.Context;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.message.view.ChatView;
import com.renvovan.daydaybaby.chat.emoji.EmojiParser;
import com.renvovan.daydaybaby.common.AppContext;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.MessageAdapter;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.RecyclerViewHolder;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * 发送的文本消息显示的布局
 *
 */
public class SentTextRow extends BaseChatRow {

    public SentTextRow(Context context, EMConversation conversation, MessageAdapter adapter, ChatView chatView) {
        super(context, conversation, adapter, chatView);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat_row_sent_txt;
    }

    @Override
    protected boolean matches(EMMessage message, int position) {
        return EMMessage.Direct.SEND == message.direct() && EMMessage.Type.TXT == message.getType();
    }

    @Override
    protected void initViews(RecyclerViewHolder holder) {

    }

    @Override
    protected void bindContent(RecyclerViewHolder holder) {
        // Relies on the inherited message field being set before binding, and on its body being a
        // text body, which the TXT type check in matches ensures.
        EMTextMessageBody messageBody = (EMTextMessageBody) message.getBody();
        holder.setText(R.id.tv_chatcontent, EmojiParser.getSmiledText(AppContext.getContext(), messageBody.getMessage()));

    }

    @Override
    protected void bindMessageContent(EMMessage message, RecyclerViewHolder holder) {

    }

}
