/*
 * Sends a tap on a video cover to the adapter, which opens the player for that URL.
 */
package com.renvovan.daydaybaby.biz.activity.view.impl;

import android.view.View;

class VideoClickListener implements View.OnClickListener {
    final ActivityMessageAdapter adapter;
    final String videoUrl;

    VideoClickListener(ActivityMessageAdapter adapter, String videoUrl) {
        this.adapter = adapter;
        this.videoUrl = videoUrl;
    }

    @Override
    public void onClick(View v) {
        adapter.openVideoPlayer(videoUrl);
    }
}
