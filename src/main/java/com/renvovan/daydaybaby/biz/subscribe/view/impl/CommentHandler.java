package com.renvovan.daydaybaby.biz.subscribe.view.impl;

import android.os.Handler;
import android.os.Message;

/**
 * Built with no Looper, so it runs on the thread that created it (the main thread).
 */
class CommentHandler extends Handler {
    final CommentFragment fragment;

    CommentHandler(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Message 1 gives the adapter the header and comment items and redraws. Other codes
            // are ignored.
            case 1:
                fragment.commentAdapter.setDatas(fragment.items);
                fragment.notifyAdapterChanged();
                break;
            default:
                break;
        }
    }
}
