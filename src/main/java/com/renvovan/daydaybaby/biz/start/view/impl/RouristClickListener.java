/*
 * Click handler for the guide's tourist text. The debouncing base ignores rapid repeat clicks, and
 * doClick forwards to GuideActivity.buttonRourist.
 */
package com.renvovan.daydaybaby.biz.start.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RouristClickListener extends DebouncingOnClickListener {
  final GuideActivity_Unbinder owner;
  final GuideActivity activity;

  RouristClickListener(GuideActivity_Unbinder owner, GuideActivity activity) {
    this.owner = owner;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.buttonRourist(view);
  }
}
