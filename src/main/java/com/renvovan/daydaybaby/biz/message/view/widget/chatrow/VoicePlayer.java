/*
 * Plays one voice message per click and tracks the single active playback in static fields shared
 * by all instances. A click on the playing message stops it; a click on another message first
 * stops the current one through playingVoice. It then plays the local file or, for a received
 * message that is not ready, shows a toast and may start a VoiceDownloadTask. play sets the shared
 * state and animation; stopPlayback clears it and refreshes the adapter, and it is reached by a
 * click, by PlaybackCompletionListener or by a playback error.
 */
package com.renvovan.daydaybaby.biz.message.view.widget.chatrow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.MessageAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.util.d;

import java.io.File;

/**
 * 语音播放
 * 
 */
public class VoicePlayer implements View.OnClickListener {

	/**
	 * 当前播放的语音消息ID
	 */
	public static String playingMessageId;
	
	/**
	 * 是否正在播放
	 */
	public static boolean isPlaying = false;
	
	/**
	 * 当前正在播放
	 */
	public static VoicePlayer playingVoice = null;
	
	ImageView iconView;
	ImageView unreadIcon;
	EMMessage message;
	EMVoiceMessageBody body;
	MessageAdapter adapter;
	Activity activity;
	/**
	 * playingIcon and playingMessage are set only once playback starts, so stopPlayback on an
	 * instance that never played leaves the icons as they are.
	 */
	ImageView playingIcon;
	EMMessage playingMessage;
	private EMMessage.ChatType chatType;

	private AnimationDrawable animation = null;
	/**
	 * A new player is created in each play call; the completion listener releases it and sets this
	 * field to null.
	 */
	MediaPlayer mediaPlayer = null;

	public VoicePlayer(EMMessage message, ImageView iconView, ImageView unreadIcon, MessageAdapter adapter, Activity activity) {
		this.message = message;
		this.body = (EMVoiceMessageBody) message.getBody();
		this.unreadIcon = unreadIcon;
		this.adapter = adapter;
		this.iconView = iconView;
		this.activity = activity;
		this.chatType = message.getChatType();
	}

	public void stopPlayback() {
		if (animation != null) {
			animation.stop();
		}
		// Resets the playing icon to the static drawable for its direction, which replaces the
		// animated background.
		if(playingMessage != null && playingIcon != null){
			if (EMMessage.Direct.RECEIVE == playingMessage.direct()) {
				playingIcon.setBackgroundResource(R.drawable.chat_from_voice_playing);
			} else {
				playingIcon.setBackgroundResource(R.drawable.chat_to_voice_playing);
			}
		}
		
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		// The static state is cleared before refresh so that VoiceRow binds every row with the
		// static icon.
		isPlaying = false;
		playingVoice = null;
		playingMessageId = null;
		adapter.refresh();
	}

	public void play(String filePath) {
		
		// A missing file returns without touching the shared state, so no playback is marked
		// active.
		if (!(new File(filePath)).exists()) {
			return;
		}

		playingMessageId = message.getMsgId();

		AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		mediaPlayer = new MediaPlayer();
		
		audioManager.setSpeakerphoneOn(false);
		audioManager.setMode(AudioManager.MODE_NORMAL);
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
	
		try {
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.prepare();
			mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
			// Shared state is set only after prepare succeeds; an exception from setDataSource or
			// prepare goes straight to stopPlayback.
			isPlaying = true;
			playingVoice = this;
			playingIcon = iconView;
			playingMessage = message ;
			mediaPlayer.start();
			startAnimation();
			
			// 如果是接收的消息
			if (EMMessage.Direct.RECEIVE == message.direct()) {
				// Read receipts are sent only for one-to-one chats and only while the message is
				// not yet acked.
				if (!message.isAcked() && chatType == EMMessage.ChatType.Chat) {
					EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(),
							message.getMsgId());
				}
				// The message is marked listened only while its unread dot is visible, so the
				// listened flag is persisted once per visible dot.
				if (!message.isListened() && unreadIcon != null && unreadIcon.getVisibility() == View.VISIBLE) {
					unreadIcon.setVisibility(View.INVISIBLE);
					message.setListened(true);
					EMClient.getInstance().chatManager().setMessageListened(message);
				}
			}
		} catch (Exception e) {
			stopPlayback();
		}
	}

	// show the voice playing animation
	private void startAnimation() {
		if (message.direct() == EMMessage.Direct.RECEIVE) {
			iconView.setBackgroundResource(R.drawable.voice_from_icon);
		} else {
			iconView.setBackgroundResource(R.drawable.voice_to_icon);
		}
		
		animation = (AnimationDrawable) iconView.getBackground();
		// Stopping first makes start restart from the first frame even if the drawable is already
		// running.
		animation.stop();
		animation.start();
	}

	@Override
	public void onClick(View v) {

		String st = activity.getResources().getString(R.string.Is_download_voice_click_later);
		// For example, with A playing, tapping A stops A and returns; tapping B stops A, then
		// falls through to play B.
		if (isPlaying) {
			if (playingMessageId != null && playingMessageId.equals(message.getMsgId())) {
				playingVoice.stopPlayback();
				return;
			}
			playingVoice.stopPlayback();
		}

		if (message.direct() == EMMessage.Direct.SEND) {
			// for sent msg, we will try to play the file directly
			play(body.getLocalUrl());
		} else {
			
			// Only SUCCESS plays. INPROGRESS shows the toast, FAIL shows it and starts a download,
			// and any other status does nothing.
			if (message.status() == EMMessage.Status.SUCCESS) {
				File file = new File(body.getLocalUrl());
				if (file.exists() && file.isFile()) {
					play(body.getLocalUrl());
				}  else {
					d.b("VoicePlayClickListener", "file not exist");
				}

			} else if (message.status() == EMMessage.Status.INPROGRESS) {
				Toast.makeText(activity, st, Toast.LENGTH_SHORT).show();
			} else if (message.status() == EMMessage.Status.FAIL) {
				Toast.makeText(activity, st, Toast.LENGTH_SHORT).show();
				new VoiceDownloadTask(this).execute();
			}

		}
	}
}
