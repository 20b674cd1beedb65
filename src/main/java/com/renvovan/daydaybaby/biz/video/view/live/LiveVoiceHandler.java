package com.renvovan.daydaybaby.biz.video.view.live;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renvovan.daydaybaby.biz.video.VideoCallManager;

/**
 * what 2: the voice call was answered: the state reads 通话中, the answer button goes and the
 * audio is set up for talking.
 */
class LiveVoiceHandler extends Handler {
    final LiveVoiceFragment fragment;

    LiveVoiceHandler(LiveVoiceFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2 && fragment.getActivity() != null) {
            fragment.callStatus = 1;
            if (fragment.callState != null) {
                fragment.callState.setText("通话中");
            }
            if (fragment.anwser != null) {
                fragment.anwser.setVisibility(View.GONE);
            }
            VideoCallManager.getInstance(fragment.getActivity()).handleCallAnswered();
        }
    }
}
