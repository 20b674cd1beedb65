package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import com.renvovan.daydaybaby.biz.babydrip.domain.BabyDripMessage.MessageInfo;
import com.renvovan.daydaybaby.common.ui.view.OperationMenuDialog;

/**
 * Only onAction3 does anything: it passes the message to showSendMessage. The other four actions
 * are empty.
 */
class MessageOperationListener implements OperationMenuDialog.OperationListener {
    final BabyDripListAdapter adapter;
    final MessageInfo.Message message;

    MessageOperationListener(BabyDripListAdapter adapter, MessageInfo.Message message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onAction1(int position) {

    }

    @Override
    public void onAction2(int position) {

    }

    @Override
    public void onAction3(int position) {
        adapter.view.showSendMessage(message);
    }

    @Override
    public void onAction4(int position) {

    }

    @Override
    public void onAction5(int position) {

    }
}
