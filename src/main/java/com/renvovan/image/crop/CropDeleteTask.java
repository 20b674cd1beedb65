/*
 * Runnable that deletes the crop screen's source image through BitmapUtils.deleteImage;
 * ImageCropActivity runs it on a new thread when a camera capture is discarded.
 */
package com.renvovan.image.crop;

import com.renvovan.daydaybaby.common.utils.BitmapUtils;

class CropDeleteTask implements Runnable {

    final ImageCropActivity activity;

    CropDeleteTask(ImageCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BitmapUtils.deleteImage(activity,
                activity.srcImagePath);
    }
}
