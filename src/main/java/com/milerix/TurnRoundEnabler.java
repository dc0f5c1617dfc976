/*
 * Runnable run 800 ms after a turn-round click; it clears the activity's is360Active flag.
 */
package com.milerix;

class TurnRoundEnabler implements Runnable {
    final TurnRoundClick click;

    TurnRoundEnabler(TurnRoundClick click) {
        this.click = click;
    }

    public void run() {
        this.click.activity.is360Active = false;
    }
}
