/*
 * A landing tap flips gestureEnabled, clears autoFocus, sets sdCardReady and shows the pressed
 * image. LandingResetRunnable, posted on uiHandler, restores the image and clears sdCardReady 700
 * ms later.
 */
package com.milerix;

import android.view.View;

import com.guanxu.technology.ppl_hd_drone.R;

/**
 * Triggers landing with visual feedback.
 */
class LandingClickListener implements View.OnClickListener {//降落点击监听
    final gxSelectUFOActivity gxSelectUFOActivity;

    LandingClickListener(gxSelectUFOActivity gxSelectUFOActivity) {
        this.gxSelectUFOActivity = gxSelectUFOActivity;
    }

    public void onClick(View view) {
        // gestureEnabled stays flipped, because the reset runnable does not touch it.
        this.gxSelectUFOActivity.gestureEnabled = !this.gxSelectUFOActivity.gestureEnabled;
        this.gxSelectUFOActivity.autoFocus = false;
        this.gxSelectUFOActivity.sdCardReady = true;

        this.gxSelectUFOActivity.landingButton.setImageResource(R.drawable.gx_landing_en);
        this.gxSelectUFOActivity.uiHandler.postDelayed(new LandingResetRunnable(this), 700L);
    }
}
