/*
 * Send button handler that calls the activity's submitMessage, unless ClickUtils reports that the
 * tap is a fast repeat click, so that a rapid double tap submits only once.
 */
package com.renvovan.daydaybaby.biz.activity.view.impl;

import android.view.View;

import com.renvovan.daydaybaby.common.utils.ClickUtils;

class SendClickListener implements View.OnClickListener {
    final MessageSendActivity activity;

    SendClickListener(MessageSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(!ClickUtils.isFastDoubleClick())
            activity.submitMessage();
    }
}
