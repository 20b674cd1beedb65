/*
 * Routes a debounced click on the et_input view, as wired by VideoActivityBinder, to
 * VideoActivity.onPostComment with the clicked view.
 */
package com.renvovan.daydaybaby.biz.video.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommentClickListener extends DebouncingOnClickListener {
  final VideoActivityBinder binder;
    final VideoActivity activity;

    CommentClickListener( VideoActivityBinder binder, VideoActivity activity) {
    this.binder=binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onPostComment(view);
    }
}
