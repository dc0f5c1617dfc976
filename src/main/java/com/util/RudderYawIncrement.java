/*
 * Raises rudder.yawOutput by halfRange, then calls updateRightStickPosition so the stick follows
 * the new value.
 */
package com.util;

	class RudderYawIncrement implements Runnable {
		final gx_Rudder rudder;

		RudderYawIncrement(final gx_Rudder rudder) {
			this.rudder = rudder;
		}
		
		@Override
		public void run() {
            rudder.yawOutput += rudder.halfRange;
            rudder.updateRightStickPosition();
        }
	}
