/*
 * Debounced click handler that forwards each accepted tap on the ll_back view to the activity's
 * back method; the base class drops rapid repeat taps.
 */
package com.renvovan.daydaybaby.biz.discover.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
  final AccompanyActivityViewBinding binding;
  final AccompanyActivity activity;

  BackClickListener(AccompanyActivityViewBinding binding, AccompanyActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.back(view);
  }
}
