package com.renvovan.daydaybaby.biz.video.view.live;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.renvovan.daydaybaby.biz.video.CallMode;
import com.renvovan.daydaybaby.biz.video.VideoCallManager;
import com.renvovan.daydaybaby.biz.video.domain.EMCallStateEntity;
import com.renvovan.daydaybaby.common.utils.ToastUtils;
import com.hyphenate.chat.EMCallStateChangeListener;

/**
 * what 1: nobody answered within 30 s: the call is ended (an incoming one refused) and the screen
 * closes. what 0: a call state (EMCallStateEntity): answering stops the time-out and marks video
 * as running for a video call; a paused/resumed video follows; the end of the call closes the
 * screen.
 */
class LiveActivityHandler extends Handler {
    final LiveActivity activity;

    LiveActivityHandler(LiveActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (!VideoCallManager.getInstance(activity).isAnswered()) {
                    ToastUtils.show(activity, activity.isComingCall ? "未接听" : "对方无应答，请稍后再呼", Toast.LENGTH_SHORT);
                    VideoCallManager.getInstance(activity).hangUp();
                    activity.finish();
                }
                break;
            case 0:
                EMCallStateEntity entity = (EMCallStateEntity) msg.obj;
                if (entity == null || entity.callState == null) {
                    break;
                }
                if (entity.callState == EMCallStateChangeListener.CallState.ANSWERING) {
                    removeMessages(1);
                    activity.videoActive = VideoCallManager.getInstance(activity).getCallMode() == CallMode.VIDEO;
                } else if (entity.callState == EMCallStateChangeListener.CallState.VIDEO_PAUSE) {
                    activity.videoActive = false;
                } else if (entity.callState == EMCallStateChangeListener.CallState.VIDEO_RESUME) {
                    activity.videoActive = true;
                } else if (entity.callState == EMCallStateChangeListener.CallState.DISCONNECTED) {
                    removeMessages(1);
                    activity.videoActive = false;
                    if (entity.error == EMCallStateChangeListener.CallError.REJECTED && !activity.isComingCall) {
                        ToastUtils.show(activity, "对方拒绝接听", Toast.LENGTH_SHORT);
                    }
                    // the video fragment of an outgoing connected call finishes the screen itself
                    // once the call record is back (evaluation); otherwise close now
                    if (!activity.isFinishing() && (activity.isComingCall || !VideoCallManager.getInstance(activity).isAnswered()
                            || VideoCallManager.getInstance(activity).getCallMode() == CallMode.VOICE)) {
                        activity.finish();
                    }
                }
                break;
            default:
                break;
        }
    }
}
