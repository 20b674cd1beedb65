/*
 * Confirm button handler. It copies the adapter's selected paths into activity.selectedPaths, then
 * finishes with true only when at least one path is selected, and with false otherwise.
 */
package com.renvovan.image.choose;

import android.view.View;

import java.util.ArrayList;

class ChooseConfirmClickListener implements View.OnClickListener {

    final ImageChooseActivity activity;

    ChooseConfirmClickListener(ImageChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedPaths = activity.photoAdapter.getSelectData();
        // A null result is replaced by an empty list, so selectedPaths is never left null and the
        // size check below cannot hit null.
        if(activity.selectedPaths == null) {
            activity.selectedPaths = new ArrayList<String>();
        }
        if(activity.selectedPaths.size() > 0) {
            activity.finishWithSelection(true);
        } else {
            activity.finishWithSelection(false);
        }
    }
}
