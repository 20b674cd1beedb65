/*
 * Holds the first video URL captured at bind time and passes it to the adapter's playVideo when
 * the video area is tapped.
 */
package com.renvovan.daydaybaby.biz.adapter;

import android.view.View;

class VideoClickListener implements View.OnClickListener {

    final ActivityMessageAdapter adapter;
    final String videoUrl;

    VideoClickListener(ActivityMessageAdapter activityMessageAdapter, String str) {
        this.adapter = activityMessageAdapter;
        this.videoUrl = str;
    }

    @Override
    public void onClick(View v) {
        adapter.playVideo(videoUrl);
    }
}
