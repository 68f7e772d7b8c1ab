package com.esri.android.map;

import android.graphics.Bitmap;

/**
 * A filter that can be applied to an image.
 */
public interface ImageFilter {

	/**
	 * Returns the filtered form of the given bitmap.
	 */
	public Bitmap applyFilter(Bitmap image);
}
