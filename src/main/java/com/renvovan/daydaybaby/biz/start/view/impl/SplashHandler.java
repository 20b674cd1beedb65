/*
 * Drives the splash countdown. Message 1 stores the seconds and schedules SplashCountdownTask one
 * second later, and message 2 routes through jumpToNextPage unless jumpEnabled has been cleared.
 */
package com.renvovan.daydaybaby.biz.start.view.impl;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
  final SplashActivity activity;

  SplashHandler(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        activity.countdownSeconds = (Integer) msg.obj;
        postDelayed(new SplashCountdownTask(this), 1000);
        break;
      case 2:
        if (activity.jumpEnabled) {
          activity.jumpToNextPage();
        }
        break;
      default:
        break;
    }
  }
}
