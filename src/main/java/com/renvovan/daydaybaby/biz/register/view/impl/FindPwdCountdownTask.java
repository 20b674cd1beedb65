/*
 * Performs one tick of FindPwdActivity's resend countdown: it decrements the handler's countdown,
 * then either shows the remaining seconds on a grayed, unclickable label and sends message 1, or
 * sends message 2 to end.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.os.Build;

import com.renvovan.daydaybaby.R;

class FindPwdCountdownTask implements Runnable {
    final FindPwdHandler handler;

    FindPwdCountdownTask(FindPwdHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.countdown--;
        // Starting from 3, the first two ticks show 2 and 1, and the third reaches 0 and sends 2;
        // an unbound label also ends the countdown.
        if (handler.countdown > 0 && handler.activity.textViewGetVerifyCode != null) {
            handler.activity.textViewGetVerifyCode.setTextColor(handler.activity.getResources().getColor(R.color.text_color_gray1));
            handler.activity.textViewGetVerifyCode.setClickable(false);
            if (Build.VERSION.SDK_INT > 10) {
                handler.activity.textViewGetVerifyCode.setAlpha(0.3f);
            }
            handler.activity.textViewGetVerifyCode.setText(String.format(handler.activity.getResources().getString(R.string.register_time_cutdown_tip), handler.countdown));
            handler.obtainMessage(1, handler.countdown).sendToTarget();
        } else {
            handler.obtainMessage(2).sendToTarget();
        }
    }
}
