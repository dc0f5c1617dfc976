/*
 * Runs sideButtonLeft's click listener as if the button were tapped, so the result follows the
 * same path as a touch.
 */
package com.milerix;

/**
 * Posted via uiHandler; replays a tap on sideButtonLeft.
 */
class AsrTakeOffClick implements Runnable {
	final AsrResultListener listener;

	AsrTakeOffClick(AsrResultListener asrresultlistener) {
		listener = asrresultlistener;
	}

	@Override
	public void run() {
		listener.activity.sideButtonLeft.performClick();
	}
}
