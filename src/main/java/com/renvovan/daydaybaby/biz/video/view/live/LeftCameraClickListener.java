package com.renvovan.daydaybaby.biz.video.view.live;

import android.view.View;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.video.VideoCallManager;
import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;
import com.renvovan.daydaybaby.biz.userCenter.cache.UserCenterManager;

/**
 * Left button once talking: 打开摄像头 / 关闭摄像头. With the camera on the own picture is sent
 * and shown and the right button switches cameras; with it off the own avatar is shown and the
 * right button is the speaker toggle.
 */
class LeftCameraClickListener implements View.OnClickListener {
    final LiveVideoFragment fragment;

    LeftCameraClickListener(LiveVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        VideoCallManager manager = VideoCallManager.getInstance(fragment.getActivity());
        fragment.localCameraOff = !fragment.localCameraOff;
        manager.setCameraOn(!fragment.localCameraOff);
        if (fragment.localCameraOff) {
            fragment.leftIcon.setImageResource(R.drawable.call_camera);
            fragment.leftText.setText("打开摄像头");
            fragment.localSurface.setVisibility(View.GONE);
            fragment.meSide.setVisibility(View.VISIBLE);
            if (UserCenterManager.getInstance().getUserInfo() != null) {
                GlideImageDisplayer.display(fragment.getActivity(), fragment.meSide, UserCenterManager.getInstance().getUserInfo().getUserIcon());
            }
            fragment.rightIcon.setImageResource(fragment.speakerOn ? R.drawable.call_speaker_pressed : R.drawable.call_speaker);
            fragment.rightText.setText(fragment.speakerOn ? "听筒" : "免提");
        } else {
            fragment.leftIcon.setImageResource(R.drawable.call_camera);
            fragment.leftText.setText("关闭摄像头");
            fragment.meSide.setVisibility(View.GONE);
            fragment.localSurface.setVisibility(View.VISIBLE);
            fragment.rightIcon.setImageResource(R.drawable.call_switch);
            fragment.rightText.setText("切换摄像头");
        }
    }
}
