/*
 * Reads only the image bounds first, chooses the sample size from them, then decodes the pixels
 * once with that size.
 */
package com.misatro.photo.collage.frames.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

/**
 * Decodes a picture file, scaled down by a power of two until it fits the screen.
 */
public final class BitmapLoader {

	private BitmapLoader() {
	}

	public static Bitmap load(String path) {
		DisplayMetrics screen = Resources.getSystem().getDisplayMetrics();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		// Doubles until both sides fit: a 4000x3000 file on a 1080x1920 screen gives 4000, then
		// 2000, then 1000 wide, so 4.
		int sampleSize = 1;
		while (options.outWidth / sampleSize > screen.widthPixels
				|| options.outHeight / sampleSize > screen.heightPixels) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}
}
