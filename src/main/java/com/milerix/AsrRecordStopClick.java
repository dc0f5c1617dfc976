package com.milerix;

/**
 * Clicks frontLight; the same click as AsrRecordStartClick, chosen by aKeyState.
 */
class AsrRecordStopClick implements Runnable {
	final AsrResultListener listener;

	AsrRecordStopClick(AsrResultListener asrresultlistener) {
		listener = asrresultlistener;
	}

	@Override
	public void run() {
		listener.activity.frontLight.performClick();
	}
}
