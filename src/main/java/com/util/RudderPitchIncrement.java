/*
 * Raises rudder.pitchOutput by halfRange, then calls updateRightStickPosition so the stick follows
 * the new value.
 */
package com.util;

	class RudderPitchIncrement implements Runnable {
		final gx_Rudder rudder;

		RudderPitchIncrement(final gx_Rudder rudder) {
			this.rudder = rudder;
		}

		@Override
		public void run() {
            rudder.pitchOutput += rudder.halfRange;
            rudder.updateRightStickPosition();
        }
	}
