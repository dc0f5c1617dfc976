package com.milerix;

/**
 * Stops loadingAnimation, then clears loadingImage's animation and drawing cache on
 * activity.handler.
 */
class VideoCleanupTask implements Runnable {
	final VideoStopThread thread;

	VideoCleanupTask(VideoStopThread videostopthread) {
		thread = videostopthread;
	}

	@Override
	public void run() {
		thread.activity.loadingAnimation.stop();
		thread.activity.loadingImage.clearAnimation();
		thread.activity.loadingImage.destroyDrawingCache();
	}
}
