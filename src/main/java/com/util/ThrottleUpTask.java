/*
 * The subtraction comes before updateThrottleY because the redraw reads throttleStick; each run
 * takes exactly 85 off, once.
 */
package com.util;

/**
 * Runs after nudgeThrottleUp: takes the 85 back off the throttle and redraws the left knob.
 */
class ThrottleUpTask implements Runnable {
	final gx_Rudder rudder;

	ThrottleUpTask(final gx_Rudder rudder) {
		this.rudder = rudder;
	}

	@Override
	public void run() {
		rudder.throttleStick -= 85;
		rudder.updateThrottleY();
	}
}
