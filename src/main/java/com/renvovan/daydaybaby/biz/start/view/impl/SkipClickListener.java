/*
 * Click handler for the splash skip area. The debouncing base ignores rapid repeat clicks, and
 * doClick forwards to SplashActivity.onSkipClick.
 */
package com.renvovan.daydaybaby.biz.start.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SkipClickListener extends DebouncingOnClickListener {
  final SplashActivity_Unbinder owner;
  final SplashActivity activity;

  SkipClickListener(SplashActivity_Unbinder owner, SplashActivity activity) {
    this.owner = owner;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onSkipClick(view);
  }
}
