/*
 * Copies each rating change into EvaluateActivity.score, truncating toward zero, so a 3.5-star
 * rating is stored as 3.
 */
package com.renvovan.daydaybaby.biz.evaluate.view.impl;

import android.widget.RatingBar;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    final EvaluateActivity activity;

    RatingChangeListener(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        activity.score = (int) rating;
    }
}
