package com.milerix;

/**
 * Runs toggleVideoRecord through uiHandler for the VIDEO voice command.
 */
class AsrShowVideoTask implements Runnable {

	final AsrResultListener listener;

	AsrShowVideoTask(AsrResultListener asrresultlistener) {
		listener = asrresultlistener;
	}

	@Override
	public void run() {
		listener.activity.toggleVideoRecord();
	}
}
