/*
 * Click listener that flips twoScreenPlaying, passes the new value to wifiManager, and swaps the
 * VR mode button image and the background image to match.
 */
package com.milerix;

import android.view.View;

import com.guanxu.technology.ppl_hd_drone.R;

class TwoScreenToggleClick implements View.OnClickListener {
    final gxSelectUFOActivity activity;

    TwoScreenToggleClick(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.twoScreenPlaying = !this.activity.twoScreenPlaying;
        this.activity.wifiManager.setTwoScreen(this.activity.twoScreenPlaying, true);
        // The early return stops the single-screen images from overwriting the two-screen ones
        // just set.
        if (this.activity.twoScreenPlaying) {
            this.activity.vrModeButton.setImageResource(R.drawable.two_screenen);
            this.activity.backgroundView.setImageResource(R.drawable.background_two_screen);
            return;
        }
        this.activity.vrModeButton.setImageResource(R.drawable.two_screen);
        this.activity.backgroundView.setImageResource(R.drawable.background);
    }
}
