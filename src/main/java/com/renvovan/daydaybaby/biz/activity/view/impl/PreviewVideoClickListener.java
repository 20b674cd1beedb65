/*
 * Debounced click handler for the video thumbnail that passes the tapped view to the activity's
 * onPreviewVideo. It is created and detached by MessageSendActivityViewBinding, and the binding is
 * stored but not read.
 */
package com.renvovan.daydaybaby.biz.activity.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PreviewVideoClickListener extends DebouncingOnClickListener {
  final MessageSendActivityViewBinding binding;
  final MessageSendActivity activity;

  PreviewVideoClickListener(MessageSendActivityViewBinding binding, MessageSendActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onPreviewVideo(view);
  }
}
