package com.renvovan.daydaybaby.biz.video.view.live;

import android.view.View;

import com.renvovan.daydaybaby.biz.video.VideoCallManager;

/**
 * Centre button once the call is talked in: 挂断 (ends the call).
 */
class CenterHangupClickListener implements View.OnClickListener {
    final LiveVideoFragment fragment;

    CenterHangupClickListener(LiveVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        VideoCallManager.getInstance(fragment.getActivity()).hangUp();
    }
}
