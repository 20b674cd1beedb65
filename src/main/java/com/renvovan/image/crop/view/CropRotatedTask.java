package com.renvovan.image.crop.view;

import android.graphics.Bitmap;

/**
 * Runs on the handler's thread: gives the turned bitmap (null if turning failed) to the controller.
 */
class CropRotatedTask implements Runnable {

    final CropImageController controller;
    final Bitmap rotated;

    CropRotatedTask(CropImageController controller, Bitmap rotated) {
        this.controller = controller;
        this.rotated = rotated;
    }

    @Override
    public void run() {
        controller.onRotated(rotated);
    }
}
