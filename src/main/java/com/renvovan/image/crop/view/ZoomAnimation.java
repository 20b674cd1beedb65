/*
 * Animates a zoom by posting itself again to the view's handler. Each run works out a scale from
 * the elapsed time and zooms about a fixed focus point until the duration has passed.
 */
package com.renvovan.image.crop.view;

class ZoomAnimation implements Runnable {
	final ImageViewTouchBase view;
	final float durationMs;
	final long startTime;
	final float startScale;
	final float deltaScale;
	final float focusX;
	final float focusY;

	ZoomAnimation(ImageViewTouchBase view, float durationMs, long startTime, float startScale, float deltaScale, float focusX, float focusY) {
		this.view = view;
		this.durationMs = durationMs;
		this.startTime = startTime;
		this.startScale = startScale;
		this.deltaScale = deltaScale;
		this.focusX = focusX;
		this.focusY = focusY;
	}

	public void run() {
		long now = System.currentTimeMillis();
		float currentMs = Math.min(durationMs, now - startTime);
		// deltaScale is applied per millisecond, so with start 1, delta 0.005 and a 200 ms
		// duration the scale ends at 2. Clamping currentMs makes the last frame land exactly on
		// that end scale.
		float newScale = startScale + deltaScale * currentMs;

		view.zoomTo(newScale, focusX, focusY);

		if (currentMs < durationMs) {
			view.handler.post(this);
		}
	}
}
