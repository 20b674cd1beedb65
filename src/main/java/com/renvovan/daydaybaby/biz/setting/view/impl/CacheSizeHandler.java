/*
 * Shows SettingCenterActivity.cacheSize in the activity's cache-size label when it receives
 * message 1. The activity must set cacheSize before sending that message, because the handler
 * reads the field and the message carries no data.
 */
package com.renvovan.daydaybaby.biz.setting.view.impl;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 shows the measured cache size.
 */
class CacheSizeHandler extends Handler {

    final SettingCenterActivity activity;

    CacheSizeHandler(SettingCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The label can be null when the message arrives after the views are gone, so the
                // update is skipped.
                if (activity.textviewCacheSize != null) {
                    activity.textviewCacheSize.setText(activity.cacheSize);
                }
                break;
            default:
                break;
        }
    }
}
