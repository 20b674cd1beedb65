/*
 * Back button handler for the image picker; it closes the activity through
 * finishWithSelection(false), exactly as the cancel button does.
 */
package com.renvovan.image.choose;

import android.view.View;

class ChooseBackClickListener implements View.OnClickListener {

    final ImageChooseActivity activity;

    ChooseBackClickListener(ImageChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithSelection(false);
    }
}
