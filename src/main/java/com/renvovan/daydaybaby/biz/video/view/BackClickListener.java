/*
 * Routes a debounced click on the back view to VideoActivity.back, passing along the clicked view;
 * VideoActivityBinder attaches it to ll_back.
 */
package com.renvovan.daydaybaby.biz.video.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
  final VideoActivityBinder binder;
    final VideoActivity activity;

    BackClickListener( VideoActivityBinder binder, VideoActivity activity) {
    this.binder=binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.back(view);
    }
}
