/*
 * Negative-button handler that only dismisses the dialog, so the activity stays open and keeps
 * what the user has entered.
 */
package com.renvovan.daydaybaby.biz.activity.view.impl;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final MessageSendActivity activity;

    DialogDismissListener(MessageSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
