package com.milerix;

/**
 * Posted via uiHandler; replays a tap on landingButton.
 */
class AsrSecondButtonClick implements Runnable {
	final AsrResultListener listener;

	AsrSecondButtonClick(AsrResultListener asrresultlistener) {
		listener = asrresultlistener;
	}

	@Override
	public void run() {
		listener.activity.landingButton.performClick();
	}
}
