package com.renvovan.image.crop.view;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Makes a turned copy of the bitmap off the main thread (the shown bitmap stays untouched) and
 * hands it back to the controller on the handler's thread.
 */
class CropRotateTask implements Runnable {

    final CropImageController controller;
    final Bitmap source;
    final float degrees;

    CropRotateTask(CropImageController controller, Bitmap source, float degrees) {
        this.controller = controller;
        this.source = source;
        this.degrees = degrees;
    }

    @Override
    public void run() {
        Bitmap rotated = null;
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        controller.handler.post(new CropRotatedTask(controller, rotated));
    }
}
