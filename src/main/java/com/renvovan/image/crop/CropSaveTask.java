/*
 * Runnable that writes a cropped bitmap to the activity's destImagePath at the activity's quality
 * setting. It then sends the handler 0 on success or 1 if saving throws, and the handler dismisses
 * the progress dialog in both cases.
 */
package com.renvovan.image.crop;

import android.graphics.Bitmap;

import com.renvovan.daydaybaby.common.utils.BitmapUtils;

class CropSaveTask implements Runnable {

    final ImageCropActivity activity;
    final Bitmap bitmap;

    CropSaveTask(ImageCropActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        try {
            BitmapUtils.saveBitmap(bitmap,
                    activity.destImagePath,
                    activity.quality);
            activity.handler.sendEmptyMessage(0);
        } catch (Exception e) {
            activity.handler.sendEmptyMessage(1);
            e.printStackTrace();
        }
    }
}
