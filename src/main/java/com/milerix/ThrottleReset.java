/*
 * Runnable posted by ThrottleClick; it clears recording2 after 30 seconds so the next click
 * counts.
 */
package com.milerix;

class ThrottleReset implements Runnable {
    final ThrottleClick click;

    ThrottleReset(ThrottleClick click) {
        this.click = click;
    }

    public void run() {
        this.click.activity.recording2 = false;
    }
}
