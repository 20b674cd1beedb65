package com.renvovan.daydaybaby.biz.video.view.live;

import android.widget.RatingBar;

/**
 * The evaluation can be submitted once at least one star is given.
 */
class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final LiveEvaluateActivity activity;

    RatingChangeListener(LiveEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        activity.submit.setEnabled(rating >= 1);
    }
}
