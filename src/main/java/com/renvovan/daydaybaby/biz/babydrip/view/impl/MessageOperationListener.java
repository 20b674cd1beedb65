/*
 * Links the operation menu to BabyDripView for a single message captured at construction. Each
 * callback ignores its position argument, and confirming the delete is left to
 * confirmDeleteMessage.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import com.renvovan.daydaybaby.biz.babydrip.domain.BabyDripMessage.MessageInfo;
import com.renvovan.daydaybaby.common.ui.view.OperationMenuDialog;

/**
 * Only onDelete does anything: it passes the message to confirmDeleteMessage. The other four actions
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
    public void onSave(int position) {

    }

    @Override
    public void onCopy(int position) {

    }

    @Override
    public void onDelete(int position) {
        // The captured message, not the menu position, identifies what to delete, so a long press
        // on one photo targets its whole message.
        adapter.view.confirmDeleteMessage(message);
    }

    @Override
    public void onEdit(int position) {

    }

    @Override
    public void onForward(int position) {

    }
}
