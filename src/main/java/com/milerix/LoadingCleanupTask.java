/*
 * Stops the loading screen's animation and releases its image; LoadingStopThread posts it so these
 * view calls run on the handler's thread, not on that thread.
 */
package com.milerix;

/**
 * Stops loadingAnimation, then clears loadingImage's animation and drawing cache on
 * activity.handler.
 */
class LoadingCleanupTask implements Runnable {
	final LoadingStopThread thread;

	LoadingCleanupTask(LoadingStopThread loadingStopThread) {
		thread = loadingStopThread;
	}

	@Override
	public void run() {
		thread.activity.loadingAnimation.stop();
		thread.activity.loadingImage.clearAnimation();
		thread.activity.loadingImage.destroyDrawingCache();
	}
}
