/*
 * A tap sends stopAll to the rudder, flips trackControlEnabled, clears sdCardReady, sets autoFocus
 * and shows the pressed image. It posts TakeOffResetRunnable for 700 ms later and then clears
 * controlActive.
 */
package com.milerix;

import android.view.View;

import com.guanxu.technology.ppl_hd_drone.R;

/**
 * Triggers take-off with visual feedback.
 */
class TakeOffClickListener implements View.OnClickListener {
    final gxSelectUFOActivity gxSelectUFOActivity;

    TakeOffClickListener(gxSelectUFOActivity gxSelectUFOActivity) {
        this.gxSelectUFOActivity = gxSelectUFOActivity;
    }

    public void onClick(View view) {
        this.gxSelectUFOActivity.rudder.stopAll();

        // trackControlEnabled stays flipped, because the reset runnable restores only autoFocus
        // and the image.
        this.gxSelectUFOActivity.trackControlEnabled = !this.gxSelectUFOActivity.trackControlEnabled;

        this.gxSelectUFOActivity.sdCardReady = false;

        this.gxSelectUFOActivity.autoFocus = true;

        this.gxSelectUFOActivity.sideButtonLeft.setImageResource(R.drawable.gx_take_off_en);// 背景图

        this.gxSelectUFOActivity.uiHandler.postDelayed(new TakeOffResetRunnable(this), 700L);

        this.gxSelectUFOActivity.controlActive = false;// 控制关闭
    }
}
