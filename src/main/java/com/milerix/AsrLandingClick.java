/*
 * Runs landingButton's click listener as if the button were tapped, so the result follows the same
 * path as a touch.
 */
package com.milerix;

/**
 * Posted via uiHandler; replays a tap on landingButton.
 */
class AsrLandingClick implements Runnable {
	final AsrResultListener listener;

	AsrLandingClick(AsrResultListener asrresultlistener) {
		listener = asrresultlistener;
	}

	@Override
	public void run() {
		listener.activity.landingButton.performClick();
	}
}
