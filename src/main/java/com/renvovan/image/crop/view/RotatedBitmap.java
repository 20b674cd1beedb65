/*
 * Pairs a bitmap with a rotation in degrees and derives from the two a transform matrix and the
 * displayed width and height. Rotation starts at 0 and changes only through setRotation.
 */
package com.renvovan.image.crop.view;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotatedBitmap {

	private Bitmap bitmap;
	private int rotation;

	public RotatedBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		rotation = 0;
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
	}

	public int getRotation() {
		return rotation;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
	
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	
	/**
	 * Moves the bitmap centre to the origin, rotates it, then moves it to the centre of the
	 * rotated box. For example, a 200x100 bitmap at 90 is shifted by (-100,-50), rotated, then
	 * shifted by (50,100). A rotation of zero returns the identity matrix.
	 */
	public Matrix getRotateMatrix() {
		Matrix matrix = new Matrix();
		if (rotation != 0) {
			int cx = bitmap.getWidth() / 2;
			int cy = bitmap.getHeight() / 2;
			matrix.preTranslate(-cx, -cy);
			matrix.postRotate(rotation);
			matrix.postTranslate(getWidth() / 2, getHeight() / 2);
		}
		return matrix;
	}

	/**
	 * True for odd multiples of 90, such as 90, 270 or -90, and false for 0 or 180. Integer
	 * division truncates other values, so 135 counts as 90.
	 */
	public boolean isOrientationChanged() {
		return (rotation / 90) % 2 != 0;
	}
	
	public int getHeight() {
		return isOrientationChanged() 
				? bitmap.getWidth() : bitmap.getHeight();
	}
	
	public int getWidth() {
		return isOrientationChanged() 
				? bitmap.getHeight() : bitmap.getWidth();
	}
}
