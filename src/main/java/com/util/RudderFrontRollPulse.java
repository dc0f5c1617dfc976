/*
 * Raises the front-roll flag on the shared gx_Rudder for half a second with the other three
 * cleared, then clears all four.
 */
package com.util;

class RudderFrontRollPulse extends Thread {
    final gx_Rudder rudder;

    RudderFrontRollPulse(final gx_Rudder rudder) {
        super();
        this.rudder = rudder;
    }

    public void run() {
        try {
            this.rudder.leftRollActive = false;
            this.rudder.rightRollActive = false;
            this.rudder.frontRollActive = true;
            this.rudder.backRollActive = false;
            // If this sleep is interrupted, the final clearing is skipped, so frontRollActive
            // stays true.
            Thread.sleep(500L);
            this.rudder.leftRollActive = false;
            this.rudder.rightRollActive = false;
            this.rudder.frontRollActive = false;
            this.rudder.backRollActive = false;
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
