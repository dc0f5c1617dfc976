package com.milerix;

import com.guanxu.technology.ppl_hd_drone.R;

class LandingResetRunnable implements Runnable {// 降落重置
    final LandingClickListener LandingClickListener;

    LandingResetRunnable(LandingClickListener LandingClickListener) {
        this.LandingClickListener = LandingClickListener;
    }

    /**
     * Runs 700 ms after the landing tap. It restores the image and clears sdCardReady again.
     */
    public void run() {
        this.LandingClickListener.gxSelectUFOActivity.landingButton.setImageResource(R.drawable.gx_landing_selector);
        this.LandingClickListener.gxSelectUFOActivity.sdCardReady = false;
    }
}
