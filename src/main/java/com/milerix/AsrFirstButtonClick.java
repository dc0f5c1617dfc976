package com.milerix;

/**
 * Posted via uiHandler; replays a tap on sideButtonLeft.
 */
class AsrFirstButtonClick implements Runnable {
	final AsrResultListener listener;

	AsrFirstButtonClick(AsrResultListener asrresultlistener) {
		listener = asrresultlistener;
	}

	@Override
	public void run() {
		listener.activity.sideButtonLeft.performClick();
	}
}
