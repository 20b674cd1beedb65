/*
 * Negative-button handler for the delete confirmation that MessageMenuOperation.onDelete builds;
 * it only dismisses the dialog and leaves the message in place.
 */
package com.renvovan.daydaybaby.biz.message.view.impl;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final MessageMenuOperation menuOperation;

    CancelDialogListener(MessageMenuOperation messageMenuOperation) {
        menuOperation = messageMenuOperation;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
