package com.renvovan.daydaybaby.pay.wechat.view.impl;

import android.os.Handler;
import android.os.Message;

/**
 * Fills PayResultFragment's views on the main thread once its transfer data is read (message 1).
 */
class PayResultHandler extends Handler {
    final PayResultFragment fragment;

    PayResultHandler(PayResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                fragment.setUpView();
                break;

            default:
                break;
        }
    }
}
