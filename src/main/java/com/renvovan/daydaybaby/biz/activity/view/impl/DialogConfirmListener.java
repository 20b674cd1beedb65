/*
 * Positive-button handler for a confirmation dialog: it dismisses the dialog first and then tells
 * the activity to exit, so the dialog is closed before the activity goes away.
 */
package com.renvovan.daydaybaby.biz.activity.view.impl;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {
    final MessageSendActivity activity;

    DialogConfirmListener(MessageSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.exitActivity();
    }
}
