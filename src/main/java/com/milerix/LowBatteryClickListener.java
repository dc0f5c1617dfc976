package com.milerix;

import android.view.View;

/**
 * Sets lowBattery to true on every click; nothing here clears it, so repeated clicks have no
 * further effect.
 */
class LowBatteryClickListener implements View.OnClickListener {
    final gxSelectUFOActivity gxSelectUFOActivity;

    LowBatteryClickListener(gxSelectUFOActivity gxSelectUFOActivity) {
        this.gxSelectUFOActivity = gxSelectUFOActivity;
    }

    public void onClick(View view) {
        this.gxSelectUFOActivity.lowBattery = true;
    }
}
