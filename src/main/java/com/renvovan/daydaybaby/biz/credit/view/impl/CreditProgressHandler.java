/*
 * Handler that drives the credit page's progress bar from messages: what 0 shows the bar and sets
 * its progress, while what 1 and 2 both hide the bar and dismiss the wait dialog. Any other what
 * value is ignored.
 */
package com.renvovan.daydaybaby.biz.credit.view.impl;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 更新网页加载进度Handler
 */
class CreditProgressHandler extends Handler {

    final CreditActivity activity;

    CreditProgressHandler(CreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // obj must be an Integer here, or the cast throws ClassCastException.
                int progress = (Integer) msg.obj;
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.progressBar.setProgress(progress);
                break;
            case 1:
                activity.progressBar.setVisibility(View.GONE);
                activity.dismissWaitDialog();
                break;
            case 2:
                activity.progressBar.setVisibility(View.GONE);
                activity.dismissWaitDialog();
                break;
        }
    }
}
