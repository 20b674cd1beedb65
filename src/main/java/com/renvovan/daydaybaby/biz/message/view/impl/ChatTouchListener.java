/*
 * Touching the message list hides the soft keyboard and the input menu's extend panel. Returning
 * false leaves the touch for the list to handle, so scrolling still works.
 */
package com.renvovan.daydaybaby.biz.message.view.impl;

import android.view.MotionEvent;
import android.view.View;

import com.renvovan.daydaybaby.common.utils.KeyboardUtils;

class ChatTouchListener implements View.OnTouchListener {

    final ChatActivity activity;

    ChatTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        KeyboardUtils.hideSoftInput(activity);
        activity.inputMenu.hideExtendMenuContainer();
        return false;
    }
}
