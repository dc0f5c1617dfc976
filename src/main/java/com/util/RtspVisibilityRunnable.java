/*
 * Logs and makes the static RTSP player view of WiFiHandlerBWDev visible; it changes a view, so it
 * has to run on the UI thread.
 */
package com.util;

import android.util.Log;
import android.view.View;

class RtspVisibilityRunnable implements Runnable {
	final WiFiHandlerBWDev handler;
	
	RtspVisibilityRunnable(WiFiHandlerBWDev handler) {
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Log.e("","mRTSPPlayerView VISIBLE");
		WiFiHandlerBWDev.playerView.setVisibility( View.VISIBLE);
	}
}
