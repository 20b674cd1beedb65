/*
 * Gives the right button one of three actions, chosen by whether the call is answered, whether it
 * is incoming and whether the own camera is off.
 */
package com.renvovan.daydaybaby.biz.video.view.live;

import android.view.View;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.video.VideoCallManager;

/**
 * Right button: 接听 while an incoming call rings; once talking 免提/听筒 while the own camera is
 * off, 切换摄像头 while it is on.
 */
class RightLayoutClickListener implements View.OnClickListener {
    final LiveVideoFragment fragment;

    RightLayoutClickListener(LiveVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        VideoCallManager manager = VideoCallManager.getInstance(fragment.getActivity());
        // Before the call is answered, only an incoming call is answered here; a tap during an
        // outgoing call does nothing.
        if (!manager.isAnswered()) {
            if (fragment.isComingCall) {
                manager.answer();
            }
            return;
        }
        if (fragment.localCameraOff) {
            fragment.speakerOn = !fragment.speakerOn;
            // The label names what the next tap does: with the speaker on it reads 听筒.
            if (fragment.speakerOn) {
                manager.openSpeaker();
                fragment.rightIcon.setImageResource(R.drawable.call_speaker_pressed);
                fragment.rightText.setText("听筒");
            } else {
                manager.closeSpeaker();
                fragment.rightIcon.setImageResource(R.drawable.call_speaker);
                fragment.rightText.setText("免提");
            }
        } else {
            // With the camera on the button switches cameras, and its icon and label stay as they
            // are.
            manager.switchCamera();
        }
    }
}
