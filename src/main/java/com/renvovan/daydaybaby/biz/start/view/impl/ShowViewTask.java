/*
 * Delayed step behind GuideActivity.showViewDelayed: it makes the given view visible, then starts
 * an AnimationUtil translate animation on it.
 */
package com.renvovan.daydaybaby.biz.start.view.impl;

import android.view.View;

import com.renvovan.daydaybaby.common.utils.AnimationUtil;

class ShowViewTask implements Runnable {
  final GuideActivity activity;
  final View view;

  ShowViewTask(GuideActivity activity, View view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void run() {
    view.setVisibility(View.VISIBLE);
    AnimationUtil.setTranslateAnimationToParent(view, 0, 0, 1, 0, 500, false);
  }
}
