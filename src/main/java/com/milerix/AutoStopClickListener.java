/*
 * A tap sets fullscreen on, shows the take-off image and stores the stop flag as the A-key state.
 * It then schedules AutoStopResetRunnable to turn fullscreen off 1.2 seconds later.
 */
package com.milerix;

import android.os.Handler;
import android.view.View;

import com.guanxu.technology.ppl_hd_drone.R;

class AutoStopClickListener implements View.OnClickListener {
    final gxSelectUFOActivity gxSelectUFOActivity;

    AutoStopClickListener(gxSelectUFOActivity gxSelectUFOActivity) {
        this.gxSelectUFOActivity = gxSelectUFOActivity;
    }

    public void onClick(View view) {
        this.gxSelectUFOActivity.setFullscreen(true);
        // frontLight may be null here, so the image is set only when the view exists.
        if (this.gxSelectUFOActivity.frontLight != null) {
            this.gxSelectUFOActivity.frontLight.setImageResource(R.drawable.gx_take_off);
        }
        this.gxSelectUFOActivity.setAKeyState(com.milerix.gxSelectUFOActivity.AKeyStartOrStop.A_KEY_STOP_FLAG);
        new Handler().postDelayed(new AutoStopResetRunnable(this), 1200L);
    }
}
