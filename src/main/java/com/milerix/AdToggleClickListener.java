/*
 * Flips the activity's adEnabled flag on each click and picks the button image from the new value,
 * so the image always shows the state just entered.
 */
package com.milerix;

import android.view.View;

import com.guanxu.technology.ppl_hd_drone.R;

class AdToggleClickListener implements View.OnClickListener {
    final gxSelectUFOActivity gxSelectUFOActivity;

    AdToggleClickListener(gxSelectUFOActivity gxSelectUFOActivity) {
        this.gxSelectUFOActivity = gxSelectUFOActivity;
    }

    public void onClick(View view) {
        // Flip first, because the image choice below reads the new value.
        this.gxSelectUFOActivity.adEnabled = (!this.gxSelectUFOActivity.adEnabled);
        if (this.gxSelectUFOActivity.adEnabled) {
            this.gxSelectUFOActivity.adButton.setImageResource(R.drawable.aden);
        } else {
            this.gxSelectUFOActivity.adButton.setImageResource(R.drawable.ad_selector);
        }
    }
}
