/*
 * Shows one voice clip with its length and plays it on tap, keeping at most one clip playing
 * across all instances through the static playing fields. A tap on the playing clip stops it, and
 * a tap on another clip stops the current one first. Received clips without a local file are
 * downloaded to "<messageId>.wav" and played after the download. stopPlaying resets the icon,
 * releases the player and clears the shared state only for the view that set it.
 */
package com.renvovan.daydaybaby.biz.activity.view.impl;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.activity.domain.VoiceObject;
import com.renvovan.daydaybaby.common.utils.FileUtils;
import com.hyphenate.chat.EMMessage;

import java.io.File;

public class VoiceDisplayView extends LinearLayout implements View.OnClickListener{
	
	 private ImageView voiceIcon;
	 private TextView timeText;
	 private ImageView closeButton;
	 
	 private AnimationDrawable voiceAnimation = null;
	 /**
	  * Non-null only between playVoice and stopPlaying or playback completion.
	  */
	 MediaPlayer mediaPlayer = null;
	 /**
	  * Shared across all instances. Only the playing view's stopPlaying clears it.
	  */
	 public static boolean isPlaying = false;
	 /**
	  * The view that is playing, so a tap on another view can stop it first.
	  */
	 public static VoiceDisplayView playingView = null;
	 
	 VoiceObject voiceObject;
	 VoiceCloseListener closeListener;
	 
	 /**
	  * Set with isPlaying, and used by onClick to tell a repeat tap from a tap on another clip.
	  */
	 public static long currentMessageId;//当前播放的语音消息ID
     private View contentView;
     
	 public VoiceDisplayView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			initViews(context);
			
	 }
	 
	 public VoiceDisplayView(Context context) {
		this(context, null);
	 }
    
	 public VoiceDisplayView(Context context, AttributeSet attrs) {
	     this(context, attrs, 0);
	 }
	 
	 public void setCloseVoiceViewListener(VoiceCloseListener closeListener){
		 this.closeListener = closeListener;
	 }
	    
	 /**
	  * The layout is attached to this view; a tap anywhere on it plays or stops, and the close
	  * icon has its own listener.
	  */
	 private void initViews(Context context) {
	      contentView = LayoutInflater.from(context).inflate(R.layout.view_voice_display, this, true);
	      voiceIcon = (ImageView) contentView.findViewById(R.id.iv_voice);
	      timeText = (TextView) contentView.findViewById(R.id.tv_voice_time);
	      closeButton = (ImageView) contentView.findViewById(R.id.iv_close);
	      closeButton.setOnClickListener(new VoiceCloseClickListener(this));
          contentView.setOnClickListener(this);
      }
	 
	 /**
	  * Does nothing until setVoiceData has supplied a clip.
	  */
	 @Override
	 public void onClick(View v) {
		 if(voiceObject != null){
				if (isPlaying) {
					// Same message id means a second tap on the playing clip, which only stops it;
					// a different id stops the other view and falls through to play this one.
					if(currentMessageId == voiceObject.getMessageId()){
						playingView.stopPlaying();
						return;
					}else{
						playingView.stopPlaying();
					}
				}
				String voiceLocalPath = voiceObject.getVoiceLocalPath();//本地路径
				String voiceRemotePath = voiceObject.getVoiceFilePath();
				// Sent clips always play from their local path; received ones use it when
				// non-empty.
				if(voiceObject.getDirect() == EMMessage.Direct.SEND){//发送出去的消息
					playVoice(voiceLocalPath);
				}else{//本地没有就下载服务器的录音
					if(!TextUtils.isEmpty(voiceLocalPath)){
						playVoice(voiceLocalPath);
					}else{
						String downloadPath = FileUtils.getDownloadPath(this.getContext());
						// E.g. message id 42 gives "<download dir>/42.wav"; the task plays that
						// file once the download ends.
						String fullLocalPath = downloadPath + File.separator + voiceObject.getMessageId() + ".wav";
						VoiceDownloadTask task = new VoiceDownloadTask(this, voiceRemotePath, fullLocalPath);
						task.execute();
					}
				}
		 }
	 }
	 
	 /**
	  * A missing file returns with no state changed, so nothing is marked as playing.
	  */
	 void playVoice(String localPath){
		 File file = new File(localPath);
		 if(!file.exists()){
			 return;
		 }
		 AudioManager am = (AudioManager)getContext().getSystemService(Context.AUDIO_SERVICE);
		 mediaPlayer = new MediaPlayer();
		 am.setSpeakerphoneOn(false);//关闭扬声器
		 am.setMode(AudioManager.MODE_NORMAL);
		// 播放录音
		 mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
		 try {
		     mediaPlayer.setDataSource(localPath);
		     mediaPlayer.prepare();
		     mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
		     // The shared state is set before start, and any failure in setup or start goes
		     // through stopPlaying, which releases the player and clears that state again.
		     isPlaying = true;
		     playingView = this;
		     currentMessageId = voiceObject.getMessageId();
		     mediaPlayer.start();
		     startAnimation();
		 } catch (Exception e) {
			 stopPlaying();
		 }
	 }
	    
	 /**
	  * Stores the clip for later taps and shows its length followed by a double quote, e.g. 5
	  * shows 5".
	  */
	 public void setVoiceData(VoiceObject voiceObject, boolean showCloseButton){
		  this.voiceObject = voiceObject;
		  closeButton.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);
		  timeText.setText(voiceObject.getVoiceTimeLength() + "\"");
	 }

     /**
      * The image is cleared so the animated background shows; stop before start restarts the
      * animation from its first frame.
      */
     private void startAnimation() {
		 voiceIcon.setImageResource(0);
		 voiceIcon.setBackgroundResource(R.drawable.voice_play_anim);
		 voiceAnimation = (AnimationDrawable)voiceIcon.getBackground();
		 voiceAnimation.stop();
		 voiceAnimation.start();
	 }

	 /**
	  * Safe to call when not playing; each step checks for null first.
	  */
	 public void stopPlaying() {
		 if(voiceAnimation != null){
			 voiceAnimation.stop();
		 }
		 
		 if(voiceIcon != null){
			 voiceIcon.setBackgroundResource(0);
		     voiceIcon.setImageResource(R.drawable.icon_voice_playing);
		 }
		 
		 if(mediaPlayer != null){
			 mediaPlayer.stop();
		     mediaPlayer.release();
		     mediaPlayer = null;
		 }
		 // Only the view that started playback clears the shared flags, so stopping an idle view
		 // leaves another view's playback marked.
		 if(playingView == this){
			 isPlaying = false;
			 playingView = null;
		 }
	 }
	    
	 /**
	  *关闭录音预览的监听事件
	  */
	 public interface VoiceCloseListener{
		 public void onClose();
	 }
	 	    
          
}
