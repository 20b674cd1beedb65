/*
 * Toggles the activity between landscape and portrait when the player calls a(): a requested
 * landscape orientation switches to portrait with page type SHRINK, and any other requested
 * orientation, including an unspecified one, switches to landscape with EXPAND. The player is
 * resized by AccompanyActivity.onConfigurationChanged when that callback runs, and b() does
 * nothing.
 */
package com.renvovan.daydaybaby.biz.discover.view.impl;

import android.content.pm.ActivityInfo;

import com.android.tedcoder.wkvideoplayer.view.MediaController;
import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;

/**
 * 横竖屏切换
 */
class OrientationToggleListener implements SuperVideoPlayer.c {
    final AccompanyActivity activity;

    OrientationToggleListener(AccompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        //切换横竖
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            //切换为竖屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.video_player.setPageType(MediaController.b.SHRINK);
        } else {
            //切换为横屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            activity.video_player.setPageType(MediaController.b.EXPAND);
        }
    }

    @Override
    public void b() {

    }
}
