/*
 * Scan-completion callback for MediaScannerConnection that only writes a verbose log line with the
 * scanned file path and the URI it was given.
 */
package com.util;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
	final WiFiHandlerBWDev handler;
	
	MediaScanListener(WiFiHandlerBWDev handler) {
		this.handler = handler;
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		
	    Log.v("MediaScanWork", "file " + path

	            + " was scanned seccessfully: " + uri);

	}
}
