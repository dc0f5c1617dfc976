/*
 * Raises the right-roll flag on the shared gx_Rudder for half a second with the other three
 * cleared, then clears all four.
 */
package com.util;

class RudderRightRollPulse extends Thread {
    final gx_Rudder rudder;

    RudderRightRollPulse(final gx_Rudder rudder) {
        super();
        this.rudder = rudder;
    }

    public void run() {
        try {
            this.rudder.leftRollActive = false;
            this.rudder.rightRollActive = true;
            this.rudder.frontRollActive = false;
            this.rudder.backRollActive = false;
            // If this sleep is interrupted, the final clearing is skipped, so rightRollActive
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
