/*
 * Shows text messages whose extension type is bizNotify, in any letter case, as a card with body
 * text, an underlined link and an optional image. bindContent turns the message into a
 * BizNotifyMessage. If that gives null, the row shows the unsupported-message string and hides the
 * image.
 */
package com.renvovan.daydaybaby.biz.message.view.widget.chatrow;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.message.domain.BizNotifyMessage;
import com.renvovan.daydaybaby.biz.message.notification.MessageHelper;
import com.renvovan.daydaybaby.chat.emoji.EmojiParser;
import com.renvovan.daydaybaby.common.AppContext;
import com.renvovan.daydaybaby.common.utils.AppUtils;
import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;
import com.renvovan.daydaybaby.biz.message.view.ChatView;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.MessageAdapter;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.RecyclerViewHolder;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

public class BizNotifyRow extends BaseChatRow {
    public BizNotifyRow(Context context, EMConversation conversation, MessageAdapter<EMMessage> adapter, ChatView callback) {
        super(context, conversation, adapter, callback);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat_row_biz_notify_msg;
    }

    /**
     * Text type alone is not enough; the extension type decides, so other text rows must not also
     * accept bizNotify messages.
     */
    protected boolean matches(EMMessage message, int position) {
        return EMMessage.Type.TXT == message.getType() && "bizNotify".equalsIgnoreCase(MessageHelper.getExtMsgType(message));
    }

    /**
     * Left empty, so statusText stays null and status updates skip the percentage text for this
     * row.
     */
    @Override
    protected void initViews(RecyclerViewHolder holder) {

    }

    @Override
    protected void bindContent(RecyclerViewHolder holder) {
        BizNotifyMessage msg = MessageHelper.getBizNotifyMessage(this.message);
        if (msg != null) {
            String text = msg.getContent();
            String linkText = msg.getLinkText();
            // the content ends with a separator and the link text, which is shown separately
            text = text.substring(0, text.length() - linkText.length() - 1);
            Spannable formatContent = EmojiParser.getSmiledText(AppContext.getContext(), text);
            TextView textView = holder.getView(R.id.tv_chatcontent);
            textView.setText(formatContent);
            TextView linkTextView = holder.getView(R.id.tv_goto);
            linkTextView.setText(linkText);
            // Flag 8 is Paint.UNDERLINE_TEXT_FLAG. setFlags replaces all paint flags with this one
            // value.
            linkTextView.getPaint().setFlags(8);
            // Without an image the text may be up to 225dp wide. With an image it is capped at
            // 140dp, leaving room for the photo.
            if (TextUtils.isEmpty(msg.getImageUrl())) {
                holder.setVisible(R.id.iv_photo, false);
                textView.setMaxWidth(AppUtils.dpToPx(AppContext.getContext(), 225.0F));
            } else {
                holder.setVisible(R.id.iv_photo, true);
                textView.setMaxWidth(AppUtils.dpToPx(AppContext.getContext(), 140.0F));
                GlideImageDisplayer.displayImage(holder.getContext(), (ImageView) holder.getView(R.id.iv_photo), msg.getImageUrl(), R.drawable.default_image);
            }

            linkTextView.setOnClickListener(new BizNotifyClickListener(this, msg));
        } else {
            holder.setVisible(R.id.iv_photo, false);
            holder.setText(R.id.tv_chatcontent, AppContext.getContext().getString(R.string.unsupport_msg));
        }

    }

    /**
     * Left empty, so a bubble tap that the ChatView callback does not consume has no further
     * effect for this row.
     */
    @Override
    protected void bindMessageContent(EMMessage message, RecyclerViewHolder holder) {

    }

}
