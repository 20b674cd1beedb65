/*
 * Runs MessageFragment's queued work on the handler's looper. What 2 asks the presenter to load
 * conversations and is skipped when no presenter is set; what 3 hands the List carried in obj to
 * applyConversations; other codes are ignored.
 */
package com.renvovan.daydaybaby.biz.message.view.impl;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class MessageFragmentHandler extends Handler {
    final MessageFragment fragment;

    MessageFragmentHandler(MessageFragment messageFragment) {
        super();
        fragment = messageFragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 2:
                if (fragment.presenter != null) {
                    fragment.presenter.loadConversations();
                }
                break;
            case 3:
                List conversations = (List) message.obj;
                fragment.applyConversations(conversations);
                break;

        }

    }
}
