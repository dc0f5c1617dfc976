/*
 * Click listener for the 720p button. When the wifi link is connected, it stops video, covers the
 * stream views with the background and the 720p overlay, flips the stored 720p preference and
 * restarts video. Otherwise it sends message 1 to mainHandler.
 */
package com.milerix;

import android.view.View;

import com.guanxu.technology.ppl_hd_drone.R;

class Hd720ToggleClick implements View.OnClickListener {
    final gxSelectUFOActivity activity;

    Hd720ToggleClick(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (this.activity.wifiManager.connected) {
            this.activity.wifiManager.stopVideo();
            this.activity.backgroundView.setVisibility(View.VISIBLE);
            this.activity.bitmapHandlerView.setVisibility(View.INVISIBLE);
            this.activity.surfaceView.setVisibility(View.INVISIBLE);
            this.activity.hd720Overlay.setVisibility(View.VISIBLE);
            boolean isEnabled = this.activity.prefs.isHd720();
            this.activity.prefs.setHd720(!isEnabled);
            this.activity.wifiManager.startVideo();
            // isEnabled holds the value from before the flip. True means 720p was just turned off,
            // so the plain selector image is shown.
            if (isEnabled) {
                this.activity.hd720Button.setImageResource(R.drawable.hd_720p_selector);
                return;
            } else {
                this.activity.hd720Button.setImageResource(R.drawable.hd_720pen);
                return;
            }
        }
        this.activity.mainHandler.sendEmptyMessage(1);
    }
}
