/*
 * Lowers alphaValue by 5 per click and clamps it at 1.
 */
package com.milerix;

import android.view.View;

/**
 * Decreases the camera value by a fixed step, not below 1.
 */
class DecreaseSpeedClickListener implements View.OnClickListener {
    final gxSelectUFOActivity gxSelectUFOActivity;

    DecreaseSpeedClickListener(gxSelectUFOActivity gxSelectUFOActivity) {
        this.gxSelectUFOActivity = gxSelectUFOActivity;
    }

    public void onClick(View view) {
        this.gxSelectUFOActivity.alphaValue -= 5;
        // Example: 4 minus 5 gives -1, which is raised to 1; 6 drops to 1 without clamping.
        if (this.gxSelectUFOActivity.alphaValue < 1) {
            this.gxSelectUFOActivity.alphaValue = 1;
        }
    }
}
