package com.milerix;

import android.view.View;

/**
 * Hides the VR top layout after a delay.
 */
class HideOverlayRunnable implements Runnable {//隐藏覆盖物
    final ViewModeClickListener ViewModeClickListener;

    HideOverlayRunnable(ViewModeClickListener ViewModeClickListener) {
        this.ViewModeClickListener = ViewModeClickListener;
    }

    /**
     * Runs one second after entering VR. Does nothing if the top layout is already hidden or gone.
     */
    public void run() {
        if (this.ViewModeClickListener.gxSelectUFOActivity.vrTopLayout.getVisibility() == View.VISIBLE) {
            this.ViewModeClickListener.gxSelectUFOActivity.vrTopLayout.setVisibility(View.INVISIBLE);
        }
    }
}
