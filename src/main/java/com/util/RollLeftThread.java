/*
 * Runs on its own thread so the 500 ms wait does not block the caller; it only writes gx_Rudder's
 * four roll flags.
 */
package com.util;

/**
 * Raises left roll alone for 500 ms, then clears all four flags. A pulse that overlaps clears
 * them all when it ends.
 */
class RollLeftThread extends Thread {
    final gx_Rudder rudder;

    RollLeftThread(final gx_Rudder rudder) {
        super();
        this.rudder = rudder;
    }

    public void run() {
        try {
            this.rudder.leftRollActive = true;
            this.rudder.rightRollActive = false;
            this.rudder.frontRollActive = false;
            this.rudder.backRollActive = false;
            Thread.sleep(500L);
            this.rudder.leftRollActive = false;
            this.rudder.rightRollActive = false;
            this.rudder.frontRollActive = false;
            this.rudder.backRollActive = false;
        }
        catch (InterruptedException e) {
            // An interrupt during the sleep skips the clearing, so leftRollActive stays true.
            e.printStackTrace();
        }
    }
}
