/*
 * Raises alphaValue by 5 per click, capped at 255.
 */
package com.milerix;

import android.view.View;

/**
 * Increases the camera value by a fixed step, capped at 255.
 */
class IncreaseSpeedClickListener implements View.OnClickListener {
    final gxSelectUFOActivity gxSelectUFOActivity;

    IncreaseSpeedClickListener(gxSelectUFOActivity gxSelectUFOActivity) {
        this.gxSelectUFOActivity = gxSelectUFOActivity;
    }

    public void onClick(View view) {
        this.gxSelectUFOActivity.alphaValue += 5;
        // Example: 253 plus 5 gives 258, which is clamped to 255.
        if (this.gxSelectUFOActivity.alphaValue > 255) {
            this.gxSelectUFOActivity.alphaValue = 255;
        }
    }
}
