/*
 * Shows a toast while compassReady is false. Otherwise it treats getFlashOn as the compass display
 * flag, flipping it and setting the matching button image.
 */
package com.milerix;

import android.view.View;
import android.widget.Toast;

import com.guanxu.technology.ppl_hd_drone.R;
import com.util.language.StringsFollowLanguage;

/**
 * Toggles compass display if sensor is ready.
 */
class CompassToggleClickListener implements View.OnClickListener {
    final gxSelectUFOActivity gxSelectUFOActivity;

    CompassToggleClickListener(gxSelectUFOActivity gxSelectUFOActivity) {
        this.gxSelectUFOActivity = gxSelectUFOActivity;
    }

    public void onClick(View view) {
        // compassReady is set by the orientation sensor listener when it gets a reading, so taps
        // before any sensor event only show the toast.
        if (!this.gxSelectUFOActivity.compassReady)
            Toast.makeText(this.gxSelectUFOActivity,
                    StringsFollowLanguage.getString(R.string.compass_unavialable),
                    Toast.LENGTH_SHORT).show();
        else if (this.gxSelectUFOActivity.getFlashOn()) {//罗盘显示
            // The image is set before the flag flips, so it reflects the state being entered.
            this.gxSelectUFOActivity.compassButton.setImageResource(R.drawable.compass_selector);
            this.gxSelectUFOActivity.setFlashOn(false);
        } else {
            this.gxSelectUFOActivity.compassButton.setImageResource(R.drawable.abe_compassen);
            this.gxSelectUFOActivity.setFlashOn(true);
        }
    }
}
