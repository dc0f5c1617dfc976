/*
 * Runnable holding the listener; when run it calls toggleVideoRecord on the listener's activity,
 * on whichever thread runs it.
 */
package com.milerix;

/**
 * Runs toggleVideoRecord through uiHandler for the VIDEO voice command.
 */
class AsrVideoRecordTask implements Runnable {

	final AsrResultListener listener;

	AsrVideoRecordTask(AsrResultListener asrresultlistener) {
		listener = asrresultlistener;
	}

	@Override
	public void run() {
		listener.activity.toggleVideoRecord();
	}
}
