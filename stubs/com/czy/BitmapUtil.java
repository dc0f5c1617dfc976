// Stand-in for the vendor's bitmap helpers (com.czy.BitmapUtil), shipped beside its device
// clients and served by no registry. They do their real work with the Android bitmap classes.
package com.czy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
	/** Pixels of a resized picture: 100 W, W being ten thousand. */
	private static final double PIXELS_100W = 1000000.0;

	/**
	 * Decodes the image resource resId.
	 */
	public static Bitmap readBitMap(Context context, int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}

	/**
	 * Decodes the image file at path and scales it, keeping its aspect, to about a million pixels.
	 */
	public static Bitmap resizeBitmap100W(String path) {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		double scale = Math.sqrt(PIXELS_100W / ((double) bitmap.getWidth() * bitmap.getHeight()));
		int width = (int) Math.round(bitmap.getWidth() * scale);
		int height = (int) Math.round(bitmap.getHeight() * scale);
		Bitmap resized = Bitmap.createScaledBitmap(bitmap, width, height, true);
		if (resized != bitmap)
			bitmap.recycle();
		return resized;
	}

	/**
	 * Writes bitmap to the file at path in the given format at full quality.
	 */
	public static void saveMyBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(format, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
