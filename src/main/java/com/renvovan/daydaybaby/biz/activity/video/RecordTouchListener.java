/*
 * Drives press-to-record on the record button. Pressing creates a fresh MediaObject keyed by the
 * press time and starts recording, and releasing stops it if it is still running. Dragging above
 * the button's top edge marks the clip for removal, and a system cancel tears the recorder down.
 * Along the way it writes state it shares with the activity (the recording, cancelPending and
 * stopRequested flags) and posts message 0 on the activity's handler to redraw the progress view.
 */
package com.renvovan.daydaybaby.biz.activity.video;

import android.view.MotionEvent;
import android.view.View;

import com.renvovan.daydaybaby.biz.activity.domain.MediaObject;
import com.renvovan.daydaybaby.common.utils.FileUtils;
import com.renvovan.daydaybaby.common.utils.Logger;

class RecordTouchListener implements View.OnTouchListener {
    final RecordVideoActivity activity;

    RecordTouchListener(RecordVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://按住拍摄
                activity.startRecordBtn.setAlpha(0.5f);
                Logger.debug(activity.getClass().getSimpleName(), "--->ACTION_DOWN");
                long currentRecordTime = System.currentTimeMillis();
                // The key ends in the press time in milliseconds, so a press at 123456 ms gives
                // daydaybaby_upload_temp_file_123456 and each press gets a new name; the same
                // timestamp is stored as the clip's start time.
                String key = "daydaybaby_upload_temp_file_" + String.valueOf(currentRecordTime);
                activity.mediaObject = new MediaObject(key,
                        FileUtils.getCacheVideoPath(activity.getApplicationContext()));
                activity.mediaObject.setStartTime(currentRecordTime);//记录视频录制的开始时间
                activity.startRecording();
                break;
            case MotionEvent.ACTION_UP://松开按钮
                activity.startRecordBtn.setAlpha(1f);
                Logger.debug(activity.getClass().getSimpleName(), "--->ACTION_UP");
                // The progress task may already have stopped recording at its 70-tick limit, so
                // stopping only while the flag is set keeps a late release from stopping twice.
                if (activity.recording) {
                    activity.tipView.setVisibility(View.GONE);
                    activity.stopRecording();
                }
                break;
            case MotionEvent.ACTION_MOVE://滑动手指
                Logger.debug(activity.getClass().getSimpleName(), "--->ACTION_MOVE");
                // Y is relative to the button, so a negative value means the finger is above its
                // top edge; the flag is recomputed on every move, so sliding back down clears it.
                if (event.getY() < 0)
                    activity.cancelPending = true;
                else
                    activity.cancelPending = false;
                activity.updateTipView();
                // The same flag goes to the progress view and the clip so both reflect the pending
                // removal, and message 0 makes the handler redraw the progress view.
                activity.progressView.setRemove(activity.cancelPending);
                activity.mediaObject.setRemove(activity.cancelPending);
                activity.handler.sendEmptyMessage(0);
                break;

            // A system cancel ends the gesture without ACTION_UP, so this path sets stopRequested
            // and resets the button, tip and progress itself, drops queued redraws and releases
            // the recorder directly; any exception is only printed.
            case MotionEvent.ACTION_CANCEL:
                try {
                    Logger.debug(activity.getClass().getSimpleName(), "--->ACTION_CANCLE     1");
                    activity.stopRequested = true;
                    activity.startRecordBtn.setAlpha(1f);
                    activity.tipView.setText("");
                    activity.tipView.setBackgroundResource(0);
                    activity.resetRecordProgress();
                    activity.handler.removeMessages(0);
                    activity.releaseRecorder();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Consuming every event is what keeps later MOVE and UP events of the gesture coming to
        // this listener after DOWN.
        return true;
    }
}
