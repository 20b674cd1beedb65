/*
 * Wraps a call to the view's setImageRotateBitmapResetBase as a Runnable, so the stored bitmap and
 * reset flag can be applied later.
 */
package com.renvovan.image.crop.view;

class RotateResetTask implements Runnable {
	final ImageViewTouchBase view;
	final RotatedBitmap rotateBitmap;
	final boolean resetBase;

	RotateResetTask(ImageViewTouchBase view, RotatedBitmap rotateBitmap, boolean resetBase) {
		this.view = view;
		this.rotateBitmap = rotateBitmap;
		this.resetBase = resetBase;
	}

	public void run() {
		view.setImageRotateBitmapResetBase(rotateBitmap, resetBase);
	}
}
