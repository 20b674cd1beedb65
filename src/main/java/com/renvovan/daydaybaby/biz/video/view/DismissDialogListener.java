/*
 * Dialog button listener bound to a VideoActivity; its onClick takes no action for any button.
 */
package com.renvovan.daydaybaby.biz.video.view;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final VideoActivity activity;

    DismissDialogListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
