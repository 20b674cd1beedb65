package com.renvovan.daydaybaby.biz.register.view.impl;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.renvovan.daydaybaby.R;

/**
 * Verify-code countdown of RegisterStep2Activity. Message 1 carries the seconds left and schedules one tick (run)
 * a second later; each tick greys the label and shows the seconds, or sends message 2 at zero,
 * which restores the red, clickable label.
 */
class RegisterStep2CountdownHandler extends Handler implements Runnable {

  final RegisterStep2Activity activity;
  int secondsLeft;

  RegisterStep2CountdownHandler(RegisterStep2Activity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        secondsLeft = (Integer) msg.obj;
        postDelayed(this, 1000);
        break;
      case 2:
        // Null once the views are unbound.
        if (activity.textViewGetVerifyCode != null) {
          activity.textViewGetVerifyCode.setTextColor(activity.getResources().getColor(R.color.text_color_red));
          activity.textViewGetVerifyCode.setText(activity.getString(R.string.get_verifycode));
          if (Build.VERSION.SDK_INT > 10) {
            activity.textViewGetVerifyCode.setAlpha(1.0f);
          }
          activity.textViewGetVerifyCode.setClickable(true);
        }
        break;
      default:
        break;
    }
  }

  /**
   * One countdown tick.
   */
  @Override
  public void run() {
    secondsLeft--;
    if (secondsLeft > 0 && activity.textViewGetVerifyCode != null) {
      activity.textViewGetVerifyCode.setTextColor(activity.getResources().getColor(R.color.text_color_gray1));
      activity.textViewGetVerifyCode.setClickable(false);
      if (Build.VERSION.SDK_INT > 10) {
        activity.textViewGetVerifyCode.setAlpha(0.3f);
      }
      activity.textViewGetVerifyCode.setText(String.format(activity.getResources().getString(R.string.register_time_cutdown_tip), secondsLeft));
      obtainMessage(1, secondsLeft).sendToTarget();
    } else {
      obtainMessage(2).sendToTarget();
    }
  }
}
