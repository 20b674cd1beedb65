/*
 * Touch handler for the record button that passes every MotionEvent, without debouncing, to the
 * activity's startRecordRadio. The activity's return value tells Android whether the event was
 * consumed, so the activity decides whether the later events of the gesture follow.
 */
package com.renvovan.daydaybaby.biz.activity.view.impl;

import android.view.MotionEvent;
import android.view.View;

class RecordRadioTouchListener implements View.OnTouchListener {
  final MessageSendActivityViewBinding binding;
  final MessageSendActivity activity;

  RecordRadioTouchListener(MessageSendActivityViewBinding binding, MessageSendActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return activity.startRecordRadio(view, event);
  }
}
