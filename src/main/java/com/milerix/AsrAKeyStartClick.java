/*
 * Runnable holding the listener; when run it calls performClick on frontLight, so it must run on
 * the UI thread.
 */
package com.milerix;

/**
 * Clicks frontLight; the same click as AsrAKeyStopClick, chosen by aKeyState.
 */
class AsrAKeyStartClick implements Runnable {
	final AsrResultListener listener;

	AsrAKeyStartClick(AsrResultListener asrresultlistener) {
		listener = asrresultlistener;
	}

	@Override
	public void run() {
		listener.activity.frontLight.performClick();
	}
}
