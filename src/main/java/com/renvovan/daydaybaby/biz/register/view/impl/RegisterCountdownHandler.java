/*
 * Drives RegisterActivity's resend countdown on the thread that created it: message 1 stores the
 * remaining seconds and posts a RegisterCountdownTask one second later, and message 2 resets the
 * resend label to red, full opacity and clickable. Handler and task hand control back and forth,
 * one tick per second, until the task sends 2.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.renvovan.daydaybaby.R;

class RegisterCountdownHandler extends Handler {
    int remainingSeconds;

    final RegisterActivity activity;

    RegisterCountdownHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive after the activity is destroyed are dropped, which ends the tick
        // loop.
        if (activity.isDestroy()) {
            return;
        }
        switch (msg.what) {
            case 1:
                //收到消息更新秒数
                remainingSeconds=(Integer) msg.obj;
                postDelayed(new RegisterCountdownTask(this), 1000);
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
