/*
 * Handler for MainActivity. A message whose what is 0 resets exitPressed to false and stamps
 * lastBackPressTime with the current time. Messages with any other code do nothing beyond the base
 * handling.
 */
package com.renvovan.daydaybaby.biz.main.view.impl;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {

    final MainActivity mainActivity;

    MainHandler(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0: {
                mainActivity.exitPressed = false;
                mainActivity.lastBackPressTime = System.currentTimeMillis();
                break;
            }
        }
    }
}
