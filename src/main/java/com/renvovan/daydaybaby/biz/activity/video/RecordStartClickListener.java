/*
 * Forwards clicks on the start-record button to the activity's onStartRecord; Butter Knife's
 * DebouncingOnClickListener calls doClick and drops rapid repeat clicks.
 */
package com.renvovan.daydaybaby.biz.activity.video;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecordStartClickListener extends DebouncingOnClickListener {

  final RecordVideoActivityBinding binding;
  final RecordVideoActivity activity;

  RecordStartClickListener(RecordVideoActivityBinding binding, RecordVideoActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View v) {
    activity.onStartRecord(v);
  }

}
