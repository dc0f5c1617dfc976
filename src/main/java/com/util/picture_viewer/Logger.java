/*
 * Sends debug messages to the Android log, tagged by their caller.
 */
package com.util.picture_viewer;

import android.util.Log;

/**
 * Debug log of the picture viewer. The tag is a String as given, or the simple class name of any
 * other object.
 */
class Logger {
	static void LOG(Object tag, String msg) {
		// Passing this as tag gives a tag such as MyImageView.
		Log.d((tag instanceof String) ? (String) tag : tag.getClass().getSimpleName(), msg);
	}
}
