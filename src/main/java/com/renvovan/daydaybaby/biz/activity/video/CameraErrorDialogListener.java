/*
 * Dialog button handler that closes the current screen through ActivityStack. It does this for any
 * button, whatever the dialog or the value of which.
 */
package com.renvovan.daydaybaby.biz.activity.video;

import android.content.DialogInterface;

import com.renvovan.daydaybaby.common.update.ActivityStack;

class CameraErrorDialogListener implements DialogInterface.OnClickListener {

    final RecordVideoActivity activity;

    CameraErrorDialogListener(RecordVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityStack.getInstance().finishCurrentActivity();
    }
}
