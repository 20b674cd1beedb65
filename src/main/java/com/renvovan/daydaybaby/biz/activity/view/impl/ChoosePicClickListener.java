/*
 * Debounced click handler for the add-picture button that passes the tapped view to the activity's
 * onChoosePicEvent. It is created and detached by MessageSendActivityViewBinding, and the binding
 * reference it holds is not read here.
 */
package com.renvovan.daydaybaby.biz.activity.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChoosePicClickListener extends DebouncingOnClickListener {
  final MessageSendActivityViewBinding binding;
  final MessageSendActivity activity;

  ChoosePicClickListener(MessageSendActivityViewBinding binding, MessageSendActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onChoosePicEvent(view);
  }
}
