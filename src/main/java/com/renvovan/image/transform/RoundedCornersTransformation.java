/*
 * A Glide bitmap transformation that redraws the source image with rounded corners at its original
 * size. The corner radius is given in dp and turned into pixels once, in the constructor, using
 * the system display density. Drawing fills one anti-aliased rounded rectangle with the image as a
 * clamped shader, onto a pooled or new ARGB_8888 bitmap, so the corners come out transparent.
 */
package com.renvovan.image.transform;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornersTransformation extends BitmapTransformation {
	/**
	 * Per instance, so each transformation keeps the radius it was built with.
	 */
	private float radius = 0.0f;

	public RoundedCornersTransformation(Context context, int cornerRadius) {
		super(context);
		// Uses the system's display metrics rather than the passed Context: 8 dp at density 3.0
		// gives 24 px.
		radius = cornerRadius * Resources.getSystem().getDisplayMetrics().density;//dp转成像素
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		return cropRoundRect(pool, toTransform);
	}

	private Bitmap cropRoundRect(BitmapPool pool, Bitmap bitmap) {
		Bitmap result = null;

		if (bitmap == null)
			return result;

		// The output keeps the source size and ignores the requested outWidth and outHeight.
		result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		if (result == null) {
			result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		// The shader maps the image at full size, so the rounded rectangle below only clips the
		// corners.
		BitmapShader bitmapShader = new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, 
				BitmapShader.TileMode.CLAMP);
		paint.setShader(bitmapShader);
		paint.setAntiAlias(true);
		// The rectangle covers the whole bitmap, so the same radius applies to all four corners.
		canvas.drawRoundRect(new RectF(0f, 0f,bitmap.getWidth(),bitmap.getHeight()), radius, radius, paint);

		return result;
	}

	@Override
	public String getId() {
		// Appends the rounded pixel radius, so transformations with different radii get different
		// cache keys: a 24 px radius gives a key ending in "24".
		return getClass().getName()+ Math.round(radius);
	}
}
