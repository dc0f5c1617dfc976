/*
 * The thread's whole life is the one nativeInit call on the stored flight screen instance; when
 * that call returns, the thread ends.
 */
package com.milerix;

/**
 * Body of the native main thread that surfaceChanged starts as "SDLThread": it hands the screen
 * to the native side, which runs until it quits. ExitJoinTask waits for this thread to end.
 */
class SdlMainRunnable implements Runnable {

	@Override
	public void run() {
		gxSelectUFOActivity.nativeInit(gxSelectUFOActivity.activityInstance);
	}
}
