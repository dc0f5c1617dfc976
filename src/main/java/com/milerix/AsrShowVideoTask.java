package com.milerix;

/**
 * Runs toggleRecording through uiHandler for the VIDEO voice command.
 */
class AsrShowVideoTask implements Runnable {

	final AsrResultListener listener;

	AsrShowVideoTask(AsrResultListener asrresultlistener) {
		listener = asrresultlistener;
	}

	@Override
	public void run() {
		listener.activity.toggleRecording();
	}
}
