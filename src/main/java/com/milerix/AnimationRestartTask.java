/*
 * Restarts the activity's logo animation from its first frame: it stops the animation if it is
 * running, starts it, then sets it to loop.
 */
package com.milerix;

class AnimationRestartTask implements Runnable {
	final HomeUpdateThread owner;

	AnimationRestartTask(HomeUpdateThread thread) {
		owner = thread;
	}

	@Override
	public void run() {
		if (owner.activity.logoAnimation.isRunning()) {
			owner.activity.logoAnimation.stop();
		}
		owner.activity.logoAnimation.start();
		owner.activity.logoAnimation.setOneShot(false);
	}
}
