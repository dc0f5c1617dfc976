/*
 * Runs 700 ms after a LandingClickListener tap: restores the landing selector image and clears
 * sdCardReady, leaving gestureEnabled and autoFocus as the tap set them.
 */
package com.milerix;

import com.guanxu.technology.ppl_hd_drone.R;

class LandingResetRunnable implements Runnable {// 降落重置
    final LandingClickListener listener;

    LandingResetRunnable(LandingClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.gxSelectUFOActivity.landingButton.setImageResource(R.drawable.gx_landing_selector);
        this.listener.gxSelectUFOActivity.sdCardReady = false;
    }
}
