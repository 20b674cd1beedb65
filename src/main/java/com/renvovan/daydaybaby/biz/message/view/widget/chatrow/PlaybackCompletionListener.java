/*
 * Ends voice playback on completion, releasing the player before resetting the VoicePlayer state.
 */
package com.renvovan.daydaybaby.biz.message.view.widget.chatrow;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final VoicePlayer player;

	PlaybackCompletionListener(VoicePlayer voicePlayer) {
		this.player = voicePlayer;
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		player.mediaPlayer.release();
		// Cleared so that stopPlayback skips its own stop and release on the player that was just
		// released.
		player.mediaPlayer = null;
		player.stopPlayback();
	}
}
