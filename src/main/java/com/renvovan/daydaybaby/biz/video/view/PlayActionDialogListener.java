/*
 * On a dialog button click, carries out the PlayAction fixed when the listener was built: START
 * calls VideoActivity.playVideo, RESUME calls video_player.b(), and PLAY calls video_player.a(0).
 */
package com.renvovan.daydaybaby.biz.video.view;

import android.content.DialogInterface;

class PlayActionDialogListener implements DialogInterface.OnClickListener {
    final VideoActivity activity;
    final VideoActivity.PlayAction action;

    PlayActionDialogListener(VideoActivity activity, VideoActivity.PlayAction action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The button pressed (which) is ignored, and a null action would make this enum switch
        // throw NullPointerException.
        switch (action) {
            case START:
                activity.playVideo();
                break;
            case RESUME:
                activity.video_player.b();
                break;
            case PLAY:
                activity.video_player.a( 0);
                break;
            default:
                break;
        }

    }
}
