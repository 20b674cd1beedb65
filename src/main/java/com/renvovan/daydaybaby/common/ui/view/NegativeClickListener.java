/*
 * Negative-button handler for a ConfirmDialogBuilder's CommonDialog: it reports the click with -2,
 * the value of DialogInterface.BUTTON_NEGATIVE, then always dismisses; negativeListener must be
 * non-null.
 */
package com.renvovan.daydaybaby.common.ui.view;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final CommonDialog.ConfirmDialogBuilder dialogBuilder;
    final CommonDialog dialog;

    NegativeClickListener(CommonDialog.ConfirmDialogBuilder confirmDialogBuilder, CommonDialog commonDialog) {
        this.dialogBuilder = confirmDialogBuilder;
        this.dialog = commonDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialogBuilder.negativeListener.onClick(this.dialog, -2);
        this.dialog.dismiss();
    }
}
