/*
 * Lowers rudder.yawOutput by halfRange, then calls updateRightStickPosition so the stick follows
 * the new value.
 */
package com.util;

	class RudderYawDecrement implements Runnable {
		final gx_Rudder rudder;

		RudderYawDecrement(final gx_Rudder rudder) {
			this.rudder = rudder;
		}
		
		@Override
		public void run() {
            rudder.yawOutput -= rudder.halfRange;
            rudder.updateRightStickPosition();
        }
	}
