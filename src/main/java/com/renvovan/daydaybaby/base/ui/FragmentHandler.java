/*
 * Handler that forwards each message to its fragment's onHandleMessage, which does nothing unless
 * a subclass overrides it.
 */
package com.renvovan.daydaybaby.base.ui;

import android.os.Handler;
import android.os.Message;

class FragmentHandler extends Handler {
    final BaseFragment fragment;

    FragmentHandler(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        this.fragment.onHandleMessage(msg);
    }
}
