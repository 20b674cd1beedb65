/*
 * Cancel button handler for the picker; it ends the activity through finishWithSelection(false),
 * exactly as the back button does.
 */
package com.renvovan.image.choose;

import android.view.View;

class ChooseCancelClickListener implements View.OnClickListener {

    final ImageChooseActivity activity;

    ChooseCancelClickListener(ImageChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithSelection(false);
    }
}
