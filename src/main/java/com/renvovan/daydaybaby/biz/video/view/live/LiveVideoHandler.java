package com.renvovan.daydaybaby.biz.video.view.live;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.widget.Toast;

import com.renvovan.daydaybaby.biz.video.VideoCallManager;
import com.renvovan.daydaybaby.common.utils.ToastUtils;

/**
 * Timers of a video call once answered: what 5 ticks every second (elapsedTime, the shown time,
 * and the balance warning once elapsedTime reaches toastTime); what 2 marks the end of the free
 * time (paid from now); what 3 warns that the balance runs out (vibrates, toast) and schedules
 * what 1 after breakTime seconds; what 1 ends the call.
 */
class LiveVideoHandler extends Handler {
    final LiveVideoFragment fragment;

    LiveVideoHandler(LiveVideoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.getActivity() == null) {
            return;
        }
        switch (msg.what) {
            case 5:
                fragment.elapsedTime++;
                if (!fragment.paused && fragment.time != null) {
                    fragment.time.setText(fragment.formatElapsed(fragment.elapsedTime));
                }
                if (!fragment.toastShown && fragment.toastTime > 0 && fragment.elapsedTime >= fragment.toastTime) {
                    schedule(3, 0);
                }
                schedule(5, 1000);
                break;
            case 2:
                if (fragment.conncetionDes != null) {
                    fragment.conncetionDes.setText("免费时间已结束，通话开始计费");
                }
                break;
            case 3:
                fragment.toastShown = true;
                fragment.vibrator = (Vibrator) fragment.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                if (fragment.vibrator != null) {
                    fragment.vibrator.vibrate(new long[]{0, 500, 300, 500}, -1);
                }
                ToastUtils.show(fragment.getActivity(), "余额不足，通话将在" + fragment.breakTime + "秒后中断", Toast.LENGTH_LONG);
                schedule(1, fragment.breakTime * 1000L);
                break;
            case 1:
                VideoCallManager.getInstance(fragment.getActivity()).endCall();
                break;
            default:
                break;
        }
    }

    /** Sends what after delay ms and remembers it for removal when the screen goes. */
    private void schedule(int what, long delay) {
        if (!fragment.pendingMessageIds.contains(what)) {
            fragment.pendingMessageIds.add(what);
        }
        sendEmptyMessageDelayed(what, delay);
    }
}
