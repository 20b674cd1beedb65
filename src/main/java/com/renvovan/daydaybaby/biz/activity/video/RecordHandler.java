package com.renvovan.daydaybaby.biz.activity.video;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the looper of the thread that creates it, so the refresh happens there rather than on
 * the timer thread.
 */
class RecordHandler extends Handler {
    final RecordVideoActivity activity;

    RecordHandler(RecordVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.progressView.refresh();
                break;
            case 1:
                // Time limit reached; a release of the button may have stopped it already.
                if (activity.recording) {
                    activity.stopRecording();
                }
                break;
        }
    }
}
