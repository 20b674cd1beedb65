/*
 * Back button handler for the crop screen. In camera mode it first starts deleting the source
 * image on a background thread, then finishes the activity.
 */
package com.renvovan.image.crop;

import android.view.View;

class CropBackClickListener implements View.OnClickListener {

    final ImageCropActivity activity;

    CropBackClickListener(ImageCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.cameraMode) {
            activity.deleteSourceImage();
        }
        activity.finish();
    }
}
