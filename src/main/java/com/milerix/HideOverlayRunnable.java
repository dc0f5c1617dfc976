/*
 * Posted by ViewModeClickListener one second after VR mode is entered; sets vrTopLayout invisible
 * if it is still visible at that time.
 */
package com.milerix;

import android.view.View;

/**
 * Hides the VR top layout after a delay.
 */
class HideOverlayRunnable implements Runnable {//隐藏覆盖物
    final ViewModeClickListener listener;

    HideOverlayRunnable(ViewModeClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        if (this.listener.gxSelectUFOActivity.vrTopLayout.getVisibility() == View.VISIBLE) {
            this.listener.gxSelectUFOActivity.vrTopLayout.setVisibility(View.INVISIBLE);
        }
    }
}
