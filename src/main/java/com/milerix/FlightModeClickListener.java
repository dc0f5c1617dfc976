/*
 * A tap plays a key sound, flips flightStarted and passes it to the SerialOutputData singleton as
 * auto-hover. It also shows the pressed image and the bottom panel for the new state.
 * FlightModeResetRunnable flips the flag back one second later and resends it, so each tap acts as
 * a one-second pulse.
 */
package com.milerix;

import android.os.Handler;
import android.view.View;

import com.guanxu.technology.ppl_hd_drone.R;
import com.telrero.media.Media;
import com.util.serial.SerialOutputData;

/**
 * Toggles high-altitude mode with media feedback and delayed UI reset.
 */
class FlightModeClickListener implements View.OnClickListener { // 飞行模式点击监听
    final gxSelectUFOActivity gxSelectUFOActivity;

    FlightModeClickListener(gxSelectUFOActivity gxSelectUFOActivity) {
        this.gxSelectUFOActivity = gxSelectUFOActivity;
    }

    public void onClick(View view) {
        this.gxSelectUFOActivity.media = new Media(this.gxSelectUFOActivity.context, R.drawable.anjian3);
        this.gxSelectUFOActivity.media.play();
        this.gxSelectUFOActivity.flightStarted = (!this.gxSelectUFOActivity.flightStarted);
        SerialOutputData localGetSerialOutPutData = SerialOutputData.getInstance();
        localGetSerialOutPutData.setAutoHoverEnabled(this.gxSelectUFOActivity.flightStarted);
        this.gxSelectUFOActivity.keepHighButton.setImageResource(R.drawable.main_limited_high_pressed);
        new Handler().postDelayed(new FlightModeResetRunnable(this), 1000L);

        // This panel update uses the flipped value, and the reset runnable does not undo it.
        this.gxSelectUFOActivity.setBottomPanelVisible(this.gxSelectUFOActivity.flightStarted);

    }
}
