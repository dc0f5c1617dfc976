/*
 * Runnable posted 800 ms after a calibration click; it clears the activity's photoPending flag.
 */
package com.milerix;

class CalibrationReset implements Runnable {
    final CalibrationClick click;

    CalibrationReset(CalibrationClick click) {
        this.click = click;
    }

    public void run() {
        this.click.activity.photoPending = false;
    }
}
