package com.renvovan.daydaybaby.biz.activity.video;

import com.renvovan.daydaybaby.common.utils.Logger;

import java.util.TimerTask;

/**
 * Each run is one tick of the recording timer.
 */
class RecordProgressTask extends TimerTask {
    final RecordVideoActivity activity;

    RecordProgressTask(RecordVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Progress is ticks times 100, so the 70th tick reaches 7000 and ends recording.
        activity.elapsedTime++;
        activity.progressView.setProgress(activity.elapsedTime * (100));
        activity.handler.sendEmptyMessage(0);
        if (activity.elapsedTime >= 70) {
            // stop recording: message 1 makes the handler stop it on the UI thread, since
            // stopping touches views, the recorder and finish().
            activity.handler.removeMessages(0);
            activity.handler.sendEmptyMessage(1);
            Logger.info("VideoRecord", "===================send");
            // Cancelling stops further ticks after the limit.
            this.cancel();
        }
    }
}
