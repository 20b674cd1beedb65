package com.renvovan.daydaybaby.biz.video.view.live;

import android.view.View;

import com.renvovan.daydaybaby.biz.video.VideoCallManager;

/**
 * Left button of a ringing incoming call: 挂断 (refuses the call).
 */
class LeftLayoutClickListener implements View.OnClickListener {
    final LiveVideoFragment fragment;

    LeftLayoutClickListener(LiveVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        VideoCallManager.getInstance(fragment.getActivity()).hangUp();
    }
}
