/*
 * Performs one tick of the registration countdown: it decrements the handler's remainingSeconds
 * and, while the count is above zero and the label is still bound, shows the count on a grayed,
 * unclickable label and sends 1 for another tick; otherwise it sends 2 to restore the label.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.os.Build;

import com.renvovan.daydaybaby.R;

class RegisterCountdownTask implements Runnable{

  final RegisterCountdownHandler handler;
  RegisterCountdownTask(RegisterCountdownHandler handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    handler.remainingSeconds--;
    // From 2, one tick shows 1 and the next reaches 0 and ends.
    if (handler.remainingSeconds > 0 && handler.activity.textViewGetVerifyCode!=null) {
      handler.activity.textViewGetVerifyCode.setTextColor(handler.activity.getResources().getColor(R.color.text_color_gray1));
      handler.activity.textViewGetVerifyCode.setClickable(false);
      if (Build.VERSION.SDK_INT > 10) {
        handler.activity.textViewGetVerifyCode.setAlpha(0.3f);
      }
      handler.activity.textViewGetVerifyCode.setText(String.format(handler.activity.getResources().getString(R.string.register_time_cutdown_tip), handler.remainingSeconds));
      handler.obtainMessage(1, handler.remainingSeconds).sendToTarget();
    } else {
      handler.obtainMessage(2).sendToTarget();
    }
  }
}
