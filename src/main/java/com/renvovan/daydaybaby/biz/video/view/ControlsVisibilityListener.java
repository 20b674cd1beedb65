/*
 * Shows or hides the activity's ll_back bar with a slide animation, according to the flag the
 * video player passes in.
 */
package com.renvovan.daydaybaby.biz.video.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.renvovan.daydaybaby.R;

class ControlsVisibilityListener implements SuperVideoPlayer.b {
    final VideoActivity activity;

    ControlsVisibilityListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(boolean showing) {
        // ll_back is null once VideoActivityBinder.unbind has run, so a callback that arrives
        // after unbinding does nothing.
        if (activity.ll_back != null)
            if (showing) {
                activity.ll_back.setVisibility(View.VISIBLE);
                // Clearing first cancels any animation still running from the previous toggle, so
                // the new one starts from its beginning.
                activity.ll_back.clearAnimation();
                Animation animation = AnimationUtils.loadAnimation(activity.context, R.anim.anim_enter_from_top);
                activity.ll_back.startAnimation(animation);
            } else {
                activity.ll_back.setVisibility(View.GONE);
                activity.ll_back.clearAnimation();
                Animation animation = AnimationUtils.loadAnimation(activity.context, R.anim.anim_exit_from_top);
                activity.ll_back.startAnimation(animation);

            }
    }
}
