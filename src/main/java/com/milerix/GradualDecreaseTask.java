/*
 * Runnable that, when rudder.level starts at 4 or more, lowers it one step every 100 ms while the
 * activity is not connected. It stops at 0 or once connected.
 */
package com.milerix;

class GradualDecreaseTask implements Runnable {
	final gxSelectUFOActivity activity;

	GradualDecreaseTask(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int originalLevel = activity.rudder.level;

		if (activity.rudder.level >= 4) {

			while (!activity.connected) {
				// Each step removes 2% of the starting level, truncated, for example 2 per step
				// from 100. When that truncates to 0, as for any start below 50, the check below
				// subtracts 2 instead.
				int newLevel = activity.rudder.level - (int) (originalLevel * 0.02);
				if (newLevel < 0) {
					activity.rudder.level = 0;
					return;
				}

				if (newLevel == activity.rudder.level) {
					newLevel = activity.rudder.level - 2;
					if (newLevel < 0) {
						activity.rudder.level = 0;
						return;
					}
				}

				activity.rudder.level = newLevel;

				// The lock is a fresh local object, so wait(100) works as a fixed 100 ms pause
				// between steps.
				Object lock = new Object();
				synchronized (lock) {
					try {
						lock.wait(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

}
