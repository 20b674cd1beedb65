/*
 * Runs the verify-code countdown on the find-password screen through Android messages. Message 1
 * stores the remaining count in the shared countdown field and posts a FindPwdCountdownTask,
 * holding this handler, one second later. Message 2 resets the activity's get-code label to red
 * text, its original string, full alpha and clickable.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.renvovan.daydaybaby.R;

/**
 * @desc 用来处理验证码的倒计时
 */
class FindPwdHandler extends Handler {
  final FindPwdActivity activity;
  int countdown;

  FindPwdHandler(FindPwdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        // msg.obj must be an Integer; a null obj fails when unboxed into the int field.
        countdown = (Integer) msg.obj;
        postDelayed(new FindPwdCountdownTask(this), 1000L);

        break;
      case 2:
        // If the label view is not bound, the reset is skipped rather than throwing.
        if (this.activity.textViewGetVerifyCode != null) {
          this.activity.textViewGetVerifyCode.setTextColor(activity.getResources().getColor(R.color.text_color_red));
          this.activity.textViewGetVerifyCode.setText(activity.getString(R.string.get_verifycode));
          // setAlpha only exists from API 11, so older devices skip it.
          if (Build.VERSION.SDK_INT > 10) {
            this.activity.textViewGetVerifyCode.setAlpha(1.0F);
          }
          this.activity.textViewGetVerifyCode.setClickable(true);
        }
    }
  }
}
