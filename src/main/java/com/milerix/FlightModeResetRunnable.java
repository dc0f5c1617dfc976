/*
 * Runs one second after a FlightModeClickListener tap: flips flightStarted back, restores the
 * normal image and sends the restored value to SerialOutputData.
 */
package com.milerix;

import com.guanxu.technology.ppl_hd_drone.R;
import com.util.serial.SerialOutputData;

class FlightModeResetRunnable implements Runnable { //飞行模式重置
    final FlightModeClickListener listener;

    FlightModeResetRunnable(FlightModeClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        // Each runnable inverts whatever value is current, including one flipped again by a later
        // tap.
        this.listener.gxSelectUFOActivity.flightStarted = (!this.listener.gxSelectUFOActivity.flightStarted);
        this.listener.gxSelectUFOActivity.keepHighButton.setImageResource(R.drawable.main_limited_high_normal);
        SerialOutputData localGetSerialOutPutData = SerialOutputData.getInstance();
        localGetSerialOutPutData.setAutoHoverEnabled(this.listener.gxSelectUFOActivity.flightStarted);
    }
}
