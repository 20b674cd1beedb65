/*
 * Runs on its own thread, writes the bitmap to path at quality 100 through BitmapUtils and reports
 * to the activity's handler.
 */
package com.renvovan.image.rotate;

import android.graphics.Bitmap;

import com.renvovan.daydaybaby.common.utils.BitmapUtils;

/**
 * Saves the turned photo off the main thread; message 0 reports success, 1 failure.
 */
class RotateSaveTask implements Runnable {

	final ImageRotatingActivity activity;
	final Bitmap bitmap;
	final String path;

	RotateSaveTask(ImageRotatingActivity activity, Bitmap bitmap, String path) {
		this.activity = activity;
		this.bitmap = bitmap;
		this.path = path;
	}

	@Override
	public void run() {
		try {
			BitmapUtils.saveBitmap(bitmap, path, 100);
			// Sent only if saveBitmap returns without throwing; an exception reports 1 instead.
			activity.handler.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(1);
		}
	}
}
