package com.milerix;

class AnimationRestartTask implements Runnable {
	final HomeUpdateThread owner;

	AnimationRestartTask(HomeUpdateThread thread) {
		owner = thread;
	}

	@Override
	public void run() {
		// A running animation is stopped first so start() begins again. setOneShot(false) keeps it
		// looping.
		if (owner.activity.yawTrimWidth.isRunning()) {
			owner.activity.yawTrimWidth.stop();
		}
		owner.activity.yawTrimWidth.start();
		owner.activity.yawTrimWidth.setOneShot(false);
	}
}
