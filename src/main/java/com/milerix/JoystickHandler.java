/*
 * Base joystick handler whose methods do nothing; JoystickHandlerApi12 overrides both, and callers
 * can hold either one through this type.
 */
package com.milerix;

import android.view.MotionEvent;

/**
 * Joystick support for platforms before API 12: there is no joystick input there, so polling finds
 * nothing and no motion event is taken.
 */
class JoystickHandler {

	/** Returns true when the event came from a joystick and was passed on to the native side. */
	public boolean handleMotion(MotionEvent event) {
		return false;
	}

	/** Looks for joysticks added or removed since the last call. */
	public void poll() {
	}
}
