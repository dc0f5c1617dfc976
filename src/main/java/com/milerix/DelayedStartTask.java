package com.milerix;

/**
 * A Runnable wrapper so takeRemotePhoto can be posted to a handler.
 */
class DelayedStartTask implements Runnable {
	final gxSelectUFOActivity activity;
	
	
	DelayedStartTask(gxSelectUFOActivity gxselectufoactivity) {
		activity = gxselectufoactivity;
	}
	
	
	@Override
	public void run() {
		activity.takeRemotePhoto();
	}
}
