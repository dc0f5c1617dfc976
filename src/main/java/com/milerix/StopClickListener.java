package com.milerix;

import android.os.Handler;
import android.view.View;

import com.guanxu.technology.ppl_hd_drone.R;

/**
 * Sets the stop state, shows the launch image and clears the flag again after a delay.
 */
class StopClickListener implements View.OnClickListener {
    final gxSelectUFOActivity gxSelectUFOActivity;

    StopClickListener(gxSelectUFOActivity gxSelectUFOActivity) {
        this.gxSelectUFOActivity = gxSelectUFOActivity;
    }

    /**
     * Forces the stop state whatever it was before, and holds setTimelapse true for a 300 ms
     * pulse.
     */
    public void onClick(View view) {
        this.gxSelectUFOActivity.setTimelapse(true);
        this.gxSelectUFOActivity.lastAKeyState = com.milerix.gxSelectUFOActivity.AKeyStartOrStop.A_KEY_STOP_FLAG;
        this.gxSelectUFOActivity.aKeyStartStopButton.setImageResource(R.drawable.launch);

        new Handler().postDelayed(new StopResetRunnable(this), 300L);
    }
}
