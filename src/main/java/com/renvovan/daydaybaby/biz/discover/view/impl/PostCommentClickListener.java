/*
 * Debounced click handler that forwards each accepted tap on the et_input view to the activity's
 * onPostComment method; the base class drops rapid repeat taps.
 */
package com.renvovan.daydaybaby.biz.discover.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PostCommentClickListener extends DebouncingOnClickListener {
  final AccompanyActivityViewBinding binding;
  final AccompanyActivity activity;

  PostCommentClickListener(AccompanyActivityViewBinding binding, AccompanyActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onPostComment(view);
  }
}
