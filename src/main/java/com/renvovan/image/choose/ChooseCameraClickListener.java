/*
 * Camera button handler for the picker. When the adapter already holds its maximum number of
 * selected paths, it shows a short count toast instead; otherwise it calls
 * ImageChooseActivity.setCameraPhoto with the adapter's context.
 */
package com.renvovan.image.choose;

import android.view.View;
import android.widget.Toast;

import com.renvovan.image.R;

class ChooseCameraClickListener implements View.OnClickListener {

    final ImageChooseActivity.PhotoAdapter photoAdapter;

    ChooseCameraClickListener(ImageChooseActivity.PhotoAdapter photoAdapter) {
        this.photoAdapter = photoAdapter;
    }

    @Override
    public void onClick(View v) {
        // The check uses >=, so a full selection blocks the camera: with maxSelectCount 9 and 9
        // paths selected, the toast is shown.
        if(photoAdapter.selectedPaths.size() >= photoAdapter.maxSelectCount) {
            Toast.makeText(ImageChooseActivity.appContext, ImageChooseActivity.appContext.getResources().getString(R.string.activity_image_choose_count_tip_pre),
                    Toast.LENGTH_SHORT).show();
        } else {
            ImageChooseActivity.setCameraPhoto(photoAdapter.context);
        }
    }
}
