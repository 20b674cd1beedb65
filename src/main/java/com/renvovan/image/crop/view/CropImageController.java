package com.renvovan.image.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;

/**
 * Crop logic of the crop screen: puts a square crop frame (for avatars) over the bitmap, turns
 * the bitmap, and cuts the framed part out. A turn runs on a background thread; the screen's
 * handler gets 2000 before it (show the loading bar) and 2001 after it (hide it).
 */
public class CropImageController {

    static final int MSG_LONG_OPERATION_START = 2000;
    static final int MSG_LONG_OPERATION_END = 2001;

    final Context context;
    final CropImageView cropView;
    final Handler handler;
    Bitmap bitmap;
    boolean rotating;

    public CropImageController(Context context, CropImageView cropView, Handler handler) {
        this.context = context;
        this.cropView = cropView;
        this.handler = handler;
    }

    /**
     * Shows a square frame of four fifths of the shorter side, centred on the bitmap.
     */
    public void startCrop(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap == null) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float side = Math.min(width, height) * 4F / 5F;
        float left = (width - side) / 2F;
        float top = (height - side) / 2F;
        cropView.setHighlight(new RectF(0, 0, width, height), new RectF(left, top, left + side, top + side), true);
    }

    /**
     * Turns the bitmap clockwise by degrees (90 right, 270 left); ignored while a turn runs.
     */
    public void rotate(float degrees) {
        if (bitmap == null || rotating) {
            return;
        }
        rotating = true;
        handler.sendEmptyMessage(MSG_LONG_OPERATION_START);
        new Thread(new CropRotateTask(this, bitmap, degrees)).start();
    }

    /**
     * Back on the main thread with the turned bitmap: shows it with a new frame.
     */
    void onRotated(Bitmap rotated) {
        rotating = false;
        if (rotated != null) {
            cropView.clear();
            cropView.setImageBitmapResetBase(rotated, true);
            startCrop(rotated);
        }
        handler.sendEmptyMessage(MSG_LONG_OPERATION_END);
    }

    /**
     * The framed part of the bitmap; the whole bitmap when there is no frame.
     */
    public Bitmap cropBitmap() {
        if (bitmap == null) {
            return null;
        }
        Rect r = cropView.getCropRect();
        if (r == null) {
            return bitmap;
        }
        int left = Math.max(0, r.left);
        int top = Math.max(0, r.top);
        int width = Math.min(bitmap.getWidth() - left, r.width());
        int height = Math.min(bitmap.getHeight() - top, r.height());
        if (width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }
}
