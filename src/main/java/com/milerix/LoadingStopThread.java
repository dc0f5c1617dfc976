/*
 * A thread whose only work is to hand LoadingCleanupTask to HomeActivity's handler; the cleanup
 * itself runs wherever that handler runs.
 */
package com.milerix;

/**
 * Only posts LoadingCleanupTask to activity.handler; super.run() does nothing here without a target.
 */
class LoadingStopThread extends Thread {
	final HomeActivity activity;
	
	LoadingStopThread(HomeActivity homeactivity) {
		activity = homeactivity;
	}
	@Override
	public void run() {
		super.run();
		activity.handler.post(new LoadingCleanupTask(this));
	}
}
