/*
 * Runnable holding the listener; when run it calls performClick on frontLight, so it must run on
 * the UI thread.
 */
package com.milerix;

/**
 * Clicks frontLight; the same click as AsrAKeyStartClick, chosen by aKeyState.
 */
class AsrAKeyStopClick implements Runnable {
	final AsrResultListener listener;

	AsrAKeyStopClick(AsrResultListener asrresultlistener) {
		listener = asrresultlistener;
	}

	@Override
	public void run() {
		listener.activity.frontLight.performClick();
	}
}
