/*
 * Negative-button listener for the delete confirmation: it only dismisses the dialog, so the saved
 * record stays in the list.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.content.DialogInterface;

class UserSaveCancelListener implements DialogInterface.OnClickListener {
    final UserSaveMenuListener owner;

    UserSaveCancelListener(UserSaveMenuListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
