package com.renvovan.daydaybaby.biz.video.view.live;

import android.view.View;

import com.renvovan.daydaybaby.biz.video.VideoCallManager;

/**
 * Centre button of an outgoing call not yet answered: 挂断 (cancels the call).
 */
class CenterLayoutClickListener implements View.OnClickListener {
    final LiveVideoFragment fragment;

    CenterLayoutClickListener(LiveVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        VideoCallManager.getInstance(fragment.getActivity()).endCall();
    }
}
