/*
 * Positive-button handler for deleting a chat message: it dismisses the dialog, removes the
 * long-pressed message from the conversation by id, then queues a reload of the list.
 */
package com.renvovan.daydaybaby.biz.message.view.impl;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final MessageMenuOperation menuOperation;

    ConfirmDeleteListener(MessageMenuOperation menuOperation) {
        this.menuOperation = menuOperation;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        menuOperation.callback.activity.conversation.removeMessage(menuOperation.message.getMsgId());
        menuOperation.callback.activity.adapter.refreshMessages();
    }
}
