/*
 * Keeps the activity's back button in step with the video player's controls: a(true) makes ll_back
 * visible and slides it in from the top, a(false) hides it and starts the exit animation. It reads
 * the activity's package-visible ll_back and context fields directly and does nothing while
 * ll_back is null.
 */
package com.renvovan.daydaybaby.biz.discover.view.impl;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.renvovan.daydaybaby.R;

class ControlsVisibilityListener implements SuperVideoPlayer.b {
    final AccompanyActivity activity;

    ControlsVisibilityListener(AccompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(boolean isShowing) {
        if (activity.ll_back != null) {
            if (isShowing) {
                activity.ll_back.setVisibility(View.VISIBLE);
                // clearAnimation stops any enter or exit animation still running before the new
                // one starts, so quick toggles don't overlap.
                activity.ll_back.clearAnimation();
                Animation _anim = AnimationUtils.loadAnimation(activity.context,
                        R.anim.anim_enter_from_top);
                activity.ll_back.startAnimation(_anim);
            } else {
                activity.ll_back.setVisibility(View.GONE);
                activity.ll_back.clearAnimation();
                Animation _anim = AnimationUtils.loadAnimation(activity.context,
                        R.anim.anim_exit_from_top);
                activity.ll_back.startAnimation(_anim);
            }
        }
    }
}
