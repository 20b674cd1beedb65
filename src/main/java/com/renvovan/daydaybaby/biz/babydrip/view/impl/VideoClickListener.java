/*
 * Click handler on a message's video layout that plays the video URL captured at bind time through
 * the adapter's playVideo.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import android.view.View;

class VideoClickListener implements View.OnClickListener {
    final BabyDripListAdapter adapter;
    final String videoNet;

    VideoClickListener(BabyDripListAdapter adapter, String videoNet) {
        this.adapter = adapter;
        this.videoNet = videoNet;
    }

    @Override
    public void onClick(View v) {
        adapter.playVideo(videoNet);
    }
}
