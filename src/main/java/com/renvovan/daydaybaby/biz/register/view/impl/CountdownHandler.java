/*
 * Drives the verification-code countdown together with CountdownTask. Message 1 carries the
 * seconds still left and schedules one task tick a second later. Message 2 restores
 * textViewGetVerifyCode to its red, clickable, fully opaque state, and skips this if the view
 * field is already null.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.renvovan.daydaybaby.R;

class CountdownHandler extends Handler {
  /**
   * Read and decremented by CountdownTask; set only by message 1.
   */
  int secondsLeft;

  final CommitPhoneNumActivity activity;

  CountdownHandler(CommitPhoneNumActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        secondsLeft = (Integer) msg.obj;
        postDelayed(new CountdownTask(this), 1000);
        break;
      case 2:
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
}
