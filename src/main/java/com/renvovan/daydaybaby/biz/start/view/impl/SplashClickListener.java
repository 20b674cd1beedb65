/*
 * Click handler for the splash photo. The debouncing base ignores rapid repeat clicks, and doClick
 * calls onSplashClick without passing the view.
 */
package com.renvovan.daydaybaby.biz.start.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SplashClickListener extends DebouncingOnClickListener {
  final SplashActivity_Unbinder owner;
  final SplashActivity activity;

  SplashClickListener(SplashActivity_Unbinder owner, SplashActivity activity) {
    this.owner = owner;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onSplashClick();
  }
}
