// Stand-in for Utilities of the vendor's RTSP player library (com.bwin.airtoplay), which no
// registry serves: the new photo and video file paths in the app's album folders.
package com.bwin.airtoplay;

import android.os.Environment;

import java.io.File;
import java.util.Random;

public class Utilities {
	private static final Random random = new Random();

	public static String getRandomPhotoFilePath() {
		return getRandomFilePath("/WiFiUFO/UFO_Photo/", "IMG_", ".jpg");
	}

	public static String getRandomVideoFilePath() {
		return getRandomFilePath("/WiFiUFO/UFO_Video/", "Media_", ".mp4");
	}

	// A name not yet taken in the folder, or null when external storage is not mounted.
	private static String getRandomFilePath(String dir, String prefix, String suffix) {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return null;
		}
		File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + dir);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		File file;
		do {
			file = new File(folder, prefix + System.currentTimeMillis() + "_" + random.nextInt(10000) + suffix);
		} while (file.exists());
		return file.getAbsolutePath();
	}
}
