/*
 * One-second tick of the splash countdown. It decrements the shared seconds, updates the skip
 * label and schedules another tick, or sends the jump message once time is up.
 */
package com.renvovan.daydaybaby.biz.start.view.impl;

import com.renvovan.daydaybaby.R;

class SplashCountdownTask implements Runnable {
  final SplashHandler handler;

  SplashCountdownTask(SplashHandler handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    handler.activity.countdownSeconds--;
    // From 1 the count falls to 0 and message 2 is sent. A null tv_skip, as after unbind, also
    // ends the countdown at once.
    if (handler.activity.countdownSeconds > 0 && handler.activity.tv_skip != null) {
      handler.activity.tv_skip.setText(String.format(handler.activity.getString(R.string.splash_skip
      ), handler.activity.countdownSeconds));
      handler.obtainMessage(1, handler.activity.countdownSeconds).sendToTarget();
    } else {
      handler.obtainMessage(2).sendToTarget();
    }
  }
}
