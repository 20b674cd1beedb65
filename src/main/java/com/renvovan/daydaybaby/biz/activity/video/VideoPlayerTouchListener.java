/*
 * Closes the video player on touch: the first ACTION_DOWN asks ActivityStack to finish the current
 * activity.
 */
package com.renvovan.daydaybaby.biz.activity.video;

import android.view.MotionEvent;
import android.view.View;

import com.renvovan.daydaybaby.common.update.ActivityStack;

class VideoPlayerTouchListener implements View.OnTouchListener {
    final VideoPlayerActivity activity;

    VideoPlayerTouchListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ActivityStack.getInstance().finishCurrentActivity();
                break;
        }
        // Returns true for every event so the view consumes the whole gesture; the events after
        // DOWN match no case.
        return true;
    }
}
