/*
 * Runnable holding gxSelectUFOActivity; when run it calls takeRemotePhoto, so the delay given when
 * posting decides when the photo is taken.
 */
package com.milerix;

/**
 * A Runnable wrapper so takeRemotePhoto can be posted to a handler.
 */
class DelayedPhotoTask implements Runnable {
	final gxSelectUFOActivity activity;
	
	
	DelayedPhotoTask(gxSelectUFOActivity gxselectufoactivity) {
		activity = gxselectufoactivity;
	}
	
	
	@Override
	public void run() {
		activity.takeRemotePhoto();
	}
}
