/*
 * When a close listener is set, a close tap stops playback and then notifies that listener;
 * otherwise it does nothing.
 */
package com.renvovan.daydaybaby.biz.activity.view.impl;

import android.view.View;

class VoiceCloseClickListener implements View.OnClickListener{
	final VoiceDisplayView voiceView;
	
	VoiceCloseClickListener(VoiceDisplayView voiceView){
		this.voiceView = voiceView;
	}
	
	@Override
	public void onClick(View v) {
		if(voiceView.closeListener != null){
			voiceView.stopPlaying();
			voiceView.closeListener.onClose();
		}
	}
	
}
