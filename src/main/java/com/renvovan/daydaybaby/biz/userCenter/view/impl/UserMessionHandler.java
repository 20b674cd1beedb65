/*
 * Handler that refreshes a UserMessionFragment's list by reading fragment.messions and
 * fragment.recyclerAdapter directly, so both fields must be set before message 0 is sent.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.os.Handler;
import android.os.Message;

class UserMessionHandler extends Handler {
    final UserMessionFragment fragment;

    UserMessionHandler(UserMessionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // The base Handler.handleMessage has an empty body, so calling it first changes nothing.
        super.handleMessage(msg);
        // Message 0 pushes fragment.messions to the adapter before notifyAdapterChanged; every other code
        // is ignored.
        switch (msg.what) {
            case 0:
                fragment.recyclerAdapter.setDatas(fragment.messions);
                fragment.notifyAdapterChanged();
                break;

            default:
                break;
        }
    }
}
