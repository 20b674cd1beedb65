/*
 * Cancel callback installed by LoadingDialog.Builder.create: it runs the builder's optional
 * CancelListener, marks the dialog canceled, then dismisses it.
 */
package com.renvovan.daydaybaby.common.ui.view;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final LoadingDialog.Builder builder;
    final LoadingDialog dialog;

    DialogCancelListener(LoadingDialog.Builder builder, LoadingDialog loadingDialog) {
        this.builder = builder;
        this.dialog = loadingDialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // The user listener runs before setCanceled, so isCanceled still returns false inside it.
        if (this.builder.cancelListener != null) {
            this.builder.cancelListener.onCancel();
        }
        this.dialog.setCanceled(true);
        this.dialog.dismiss();
    }
}
