/*
 * Handles the dialog button by dismissing the dialog and dropping MainActivity's reference to it.
 * It then finishes every activity that ActivityStack tracks and starts LoginCheckActivity.
 */
package com.renvovan.daydaybaby.biz.main.view.impl;

import android.content.DialogInterface;
import android.content.Intent;

import com.renvovan.daydaybaby.biz.login.view.impl.LoginCheckActivity;
import com.renvovan.daydaybaby.common.update.ActivityStack;

class LogoutDialogListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;

    LogoutDialogListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // This is cleared so MainActivity no longer holds a dialog that is already dismissed.
        mainActivity.conflictDialog = null;
        ActivityStack.getInstance().finishAllActivities();
        Intent intent = new Intent(mainActivity, LoginCheckActivity.class);
        // NEW_TASK together with CLEAR_TASK starts the login screen in a fresh task with no older
        // activity beneath it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mainActivity.startActivity(intent);
    }
}
