/*
 * Click handler for the guide's enter button. ButterKnife's debouncing base drops rapid repeat
 * clicks, and doClick then forwards to GuideActivity.enter.
 */
package com.renvovan.daydaybaby.biz.start.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EnterClickListener extends DebouncingOnClickListener {
  final GuideActivity_Unbinder owner;
  final GuideActivity activity;

  EnterClickListener(GuideActivity_Unbinder owner, GuideActivity activity) {
    this.owner = owner;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.enter(view);
  }
}
