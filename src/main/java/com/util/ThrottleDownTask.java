/*
 * The add comes before updateThrottleY because the redraw reads throttleStick; the task holds no
 * state beyond its gx_Rudder.
 */
package com.util;

/**
 * Runs after nudgeThrottleDown: gives the 85 back to the throttle and redraws the left knob.
 */
class ThrottleDownTask implements Runnable {
	final gx_Rudder rudder;

	ThrottleDownTask(final gx_Rudder rudder) {
		this.rudder = rudder;
	}

	@Override
	public void run() {
		rudder.throttleStick += 85;
		rudder.updateThrottleY();
	}
}
