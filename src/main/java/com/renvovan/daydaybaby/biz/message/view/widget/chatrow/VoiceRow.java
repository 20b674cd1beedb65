/*
 * Binds voice chat messages in both directions. It sizes the bubble from the clip length and shows
 * the length label and the playing or static icon. Received messages also show the unread dot and
 * the download progress. A click builds a new VoicePlayer for the message and passes it the click,
 * so VoicePlayer's static playback state decides between starting and stopping.
 */
package com.renvovan.daydaybaby.biz.message.view.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.message.view.ChatView;
import com.renvovan.daydaybaby.common.utils.AppUtils;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.MessageAdapter;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.RecyclerViewHolder;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

public class VoiceRow extends BaseChatRow {

	protected RelativeLayout bubble;
	private ImageView unreadIcon;
	private TextView lengthText;
	private ImageView voiceIcon;
	
	public VoiceRow(Context context, EMConversation conversation, MessageAdapter adapter, ChatView chatView) {
		super(context, conversation, adapter, chatView);
	}
	
	@Override
	protected int getLayoutResId() {
		// Reads the inherited message field, so it must be set before this call.
		return EMMessage.Direct.RECEIVE == message.direct() ? R.layout.activity_chat_row_received_voice : R.layout.activity_chat_row_sent_voice;
	}

	@Override
	protected boolean matches(EMMessage message, int position) {
		return EMMessage.Type.VOICE == message.getType();
	}

	@Override
	protected void bindContent(RecyclerViewHolder holder) {
		EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) message.getBody();
		int length = voiceBody.getLength();
		bubble.setLayoutParams(getVoiceViewLayoutParams(length));
		// A length of zero or less hides the label, while the bubble still gets the one-second
		// width.
		if (length > 0) {
			lengthText.setText(voiceBody.getLength() + "\"");
			lengthText.setVisibility(View.VISIBLE);
		} else {
			lengthText.setVisibility(View.INVISIBLE);
		}
			
		// 播放动画
		if (VoicePlayer.playingMessageId != null && VoicePlayer.playingMessageId.equals(message.getMsgId()) && VoicePlayer.isPlaying) {
			if (EMMessage.Direct.RECEIVE == message.direct()) {
				voiceIcon.setBackgroundResource(R.drawable.voice_from_icon);
			} else {
				voiceIcon.setBackgroundResource(R.drawable.voice_to_icon);
			}
		} else {
			if (EMMessage.Direct.RECEIVE == message.direct()) {
				voiceIcon.setBackgroundResource(R.drawable.chat_from_voice_playing);
			} else {
				voiceIcon.setBackgroundResource(R.drawable.chat_to_voice_playing);
			}
		}

		if (EMMessage.Direct.RECEIVE == message.direct()) {
			if (message.isListened()) {
				// 隐藏语音未听标志
				unreadIcon.setVisibility(View.INVISIBLE);
			} else {
				unreadIcon.setVisibility(View.VISIBLE);
			}
			// While the file is downloading or pending, the progress bar shows and
			// setMessageReceiveCallback is called.
			if (voiceBody.downloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING
					|| voiceBody.downloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING) {
				progressBar.setVisibility(View.VISIBLE);
				setMessageReceiveCallback();
			} else {
				progressBar.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	protected void initViews(RecyclerViewHolder holder) {
		voiceIcon = holder.getView(R.id.iv_voice);
		lengthText = holder.getView(R.id.tv_length);
		unreadIcon = holder.getView(R.id.iv_unread_voice);
		bubble = holder.getView(R.id.bubble);
	}

	@Override
	protected void bindMessageContent(EMMessage message, RecyclerViewHolder holder) {
		// Views are looked up again from the holder, so the player gets the current row's icons.
		new VoicePlayer(message, (ImageView) holder.getView( R.id.iv_voice), (ImageView) holder.getView(R.id.iv_unread_voice), adapter, activity).onClick( voiceIcon);
	}

	private LinearLayout.LayoutParams getVoiceViewLayoutParams(int length) {
		// Width grows linearly with seconds. At a density where 200dp is 400px and 70dp is 140px,
		// the step is (400 - 140) / 59 = 4 by integer division, so 10 seconds gives 40 + 140 =
		// 180px. A length of 0 is treated as 1, giving 144px, and no upper limit is applied.
		length = length <= 0 ? 1 : length;
		int minWidth = AppUtils.dpToPx(activity, 200.0F);
		int minMargin  = AppUtils.dpToPx(activity, 70.0F);
		int deltaVal = (minWidth - minMargin) / 59 * length;
		return new LinearLayout.LayoutParams(deltaVal + minMargin, LinearLayout.LayoutParams.WRAP_CONTENT);
	}

}
