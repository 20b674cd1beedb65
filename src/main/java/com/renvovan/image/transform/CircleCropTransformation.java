/*
 * A Glide bitmap transformation that returns the largest centred circle of the source image on a
 * transparent square. It takes the centred square, uses it as a clamped shader, and draws one
 * anti-aliased circle onto a bitmap taken from Glide's pool when one is available.
 */
package com.renvovan.image.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CircleCropTransformation extends BitmapTransformation {

	public CircleCropTransformation(Context context) {
		super(context);
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		// The requested output size is not used; the result is always as wide as the source's
		// shorter side.
		return cropCircle(pool,toTransform);
	}

	private static Bitmap cropCircle(BitmapPool pool,Bitmap bitmap) {
		Bitmap result = null;

		if (bitmap == null) {
			return result;
		}

		// The square side is the shorter edge: for 400 x 300 it is 300, offset by (400 - 300) / 2
		// = 50 on x and 0 on y.
		int width = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap clipd = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - width) / 2, width, width);

		// Reuses a pooled bitmap of the exact size when there is one, and only allocates a new one
		// otherwise.
		result = pool.get(width, width, Bitmap.Config.ARGB_8888);
		if (result == null) {
			result = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);

		}

		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();

		// CLAMP repeats edge pixels, but the circle stays inside the square, so only real image
		// pixels are drawn.
		BitmapShader shader = new BitmapShader(clipd, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
		paint.setShader(shader);
		paint.setAntiAlias(true);

		// The circle fills the square: with side 300 its centre and radius are both 150.
		float r = width / 2f;
		canvas.drawCircle(r, r, r, paint);

		return result;
	}


	@Override
	public String getId() {
		// The same key for every instance, since the result depends only on the source image.
		return getClass().getName();
	}
}
