/*
 * Runs when a clip finishes: it releases the player and nulls the field before stopPlaying, so
 * stopPlaying skips stopping the released player and only resets the icon and the shared playing
 * state.
 */
package com.renvovan.daydaybaby.biz.activity.view.impl;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final VoiceDisplayView voiceView;

    PlaybackCompletionListener(VoiceDisplayView voiceView) {
        this.voiceView = voiceView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        voiceView.mediaPlayer.release();
        voiceView.mediaPlayer = null;

        voiceView.stopPlaying();
    }
}
