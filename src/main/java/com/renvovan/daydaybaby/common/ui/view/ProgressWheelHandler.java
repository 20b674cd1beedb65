/*
 * Drives ProgressWheel's spin. Each message redraws the wheel and, while isSpinning, advances
 * progress by spinSpeed, wraps past 360 to 0 (e.g. 355 + 10 gives 0), and schedules the next
 * message through spinHandler after delayMillis.
 */
package com.renvovan.daydaybaby.common.ui.view;

import android.os.Handler;
import android.os.Message;

class ProgressWheelHandler extends Handler {
    final ProgressWheel wheel;

    ProgressWheelHandler(ProgressWheel progressWheel) {
        this.wheel = progressWheel;
    }

    public void handleMessage(Message message) {
        this.wheel.invalidate();
        if (wheel.isSpinning) {
            wheel.progress = wheel.progress + wheel.spinSpeed;
            if (wheel.progress > 360)
                wheel.progress = 0;
            wheel.spinHandler.sendEmptyMessageDelayed(0, wheel.delayMillis);
        }
    }
}
