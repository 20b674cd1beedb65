/*
 * Runs one tick of the verification-code countdown, posted by CountdownHandler. It decrements the
 * shared secondsLeft. While time remains it greys out and disables textViewGetVerifyCode, shows
 * the remaining seconds, and sends message 1 to schedule the next tick.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.os.Build;
import android.os.Message;

import com.renvovan.daydaybaby.R;

class CountdownTask implements Runnable {
  final CountdownHandler handler;

  CountdownTask(CountdownHandler handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    handler.secondsLeft--;
    // Example: with secondsLeft 1 the decrement gives 0, so message 2 re-enables the view. A null
    // view field also ends the loop here.
    if (handler.secondsLeft <= 0 || handler.activity.textViewGetVerifyCode == null) {
      Message msg = handler.obtainMessage(2);
      handler.sendMessage(msg);
    } else {
      handler.activity.textViewGetVerifyCode.setTextColor(handler.activity.getResources().getColor(R.color.text_color_gray1));
      handler.activity.textViewGetVerifyCode.setClickable(false);
      if (Build.VERSION.SDK_INT > 10) {
        handler.activity.textViewGetVerifyCode.setAlpha(0.3f);
      }
      String text = handler.activity.getResources().getString(R.string.register_time_cutdown_tip);
      handler.activity.textViewGetVerifyCode.setText(String.format(text, handler.secondsLeft));
      Message msg = handler.obtainMessage(1, Integer.valueOf(handler.secondsLeft));
      handler.sendMessage(msg);
    }
  }
}
