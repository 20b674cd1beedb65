/*
 * Flips the activity between landscape and portrait and passes the video player the matching page
 * type.
 */
package com.renvovan.daydaybaby.biz.video.view;

import android.content.pm.ActivityInfo;

import com.android.tedcoder.wkvideoplayer.view.MediaController;
import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;

class OrientationToggleListener implements SuperVideoPlayer.c {
    final VideoActivity activity;

    OrientationToggleListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Only an exact SCREEN_ORIENTATION_LANDSCAPE request counts as landscape; portrait,
        // unspecified or sensor values all fall to the else branch and switch to landscape.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.video_player.setPageType(MediaController.b.SHRINK);
        } else {
            activity. setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            activity.video_player.setPageType(MediaController.b.EXPAND);
        }
    }

    @Override
    public void b() {

    }
}
