/*
 * Handles the long-press menu for one chat message. Copy puts the text body on the clipboard,
 * delete asks for confirmation through CancelDialogListener and ConfirmDeleteListener, and save,
 * edit and forward do nothing. The position argument is not used by any handler.
 */
package com.renvovan.daydaybaby.biz.message.view.impl;

import android.content.ClipData;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.common.ui.view.CommonDialog;
import com.renvovan.daydaybaby.common.ui.view.OperationMenuDialog;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

class MessageMenuOperation implements OperationMenuDialog.OperationListener {
    final MessageActionCallback callback;
    final EMMessage message;

    MessageMenuOperation(MessageActionCallback messageActionCallback, EMMessage message) {
        callback = messageActionCallback;
        this.message = message;
    }

    @Override
    public void onSave(int position) {

    }

    @Override
    public void onCopy(int position) {
        // The cast assumes a text body; MessageActionCallback enables copy only for TXT messages
        // without a msgType attribute. The clip is given a null label.
        callback.activity.clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ((EMTextMessageBody) message.getBody()).getMessage()));
    }


    @Override
    public void onDelete(int position) {
        new CommonDialog.ConfirmDialogBuilder(callback.activity.context).setMessage(R.string.dialog_delete_message).setNegativeButton(R.string.cancel, new CancelDialogListener(this)).setPositiveButton(R.string.sure, new ConfirmDeleteListener(this)).create().show();
    }

    @Override
    public void onEdit(int position) {

    }

    @Override
    public void onForward(int position) {

    }
}
