/*
 * Debounced click handler for the content text field that passes the tapped view to the activity's
 * onContentClickEvent. It is created and detached by MessageSendActivityViewBinding, and the
 * stored binding is not read here.
 */
package com.renvovan.daydaybaby.biz.activity.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContentClickListener extends DebouncingOnClickListener {
  final MessageSendActivityViewBinding binding;
  final MessageSendActivity activity;

  ContentClickListener(MessageSendActivityViewBinding binding, MessageSendActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onContentClickEvent(view);
  }
}
