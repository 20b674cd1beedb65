/*
 * Positive-button handler: reports -1, the value of DialogInterface.BUTTON_POSITIVE, to the
 * builder's positiveListener. It dismisses only when autoDismiss is set; otherwise the listener
 * can keep the dialog open.
 */
package com.renvovan.daydaybaby.common.ui.view;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final CommonDialog.ConfirmDialogBuilder dialogBuilder;
    final CommonDialog dialog;

    PositiveClickListener(CommonDialog.ConfirmDialogBuilder confirmDialogBuilder, CommonDialog commonDialog) {
        this.dialogBuilder = confirmDialogBuilder;
        this.dialog = commonDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialogBuilder.positiveListener.onClick(this.dialog, -1);
        if (this.dialogBuilder.autoDismiss)
            this.dialog.dismiss();
    }
}
