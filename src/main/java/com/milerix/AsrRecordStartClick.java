package com.milerix;

/**
 * Clicks frontLight; the same click as AsrRecordStopClick, chosen by aKeyState.
 */
class AsrRecordStartClick implements Runnable {
	final AsrResultListener listener;

	AsrRecordStartClick(AsrResultListener asrresultlistener) {
		listener = asrresultlistener;
	}

	@Override
	public void run() {
		listener.activity.frontLight.performClick();
	}
}
