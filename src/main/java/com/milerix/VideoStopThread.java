package com.milerix;

/**
 * Only posts VideoCleanupTask to activity.handler; super.run() does nothing here without a target.
 */
class VideoStopThread extends Thread {
	final HomeActivity activity;
	
	VideoStopThread(HomeActivity homeactivity) {
		activity = homeactivity;
	}
	@Override
	public void run() {
		super.run();
		activity.handler.post(new VideoCleanupTask(this));
	}
}
