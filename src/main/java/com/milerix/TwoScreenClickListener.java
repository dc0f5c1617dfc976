/*
 * A tap flips twoScreenPlaying, passes it to wifiManager.setTwoScreen and sets the switch image
 * from it. When overlayLayout exists and it or backgroundView is visible, it also swaps which of
 * the two is shown.
 */
package com.milerix;

import android.view.View;
import android.widget.ImageView;

import com.guanxu.technology.ppl_hd_drone.R;

/**
 * Toggles between single-screen and dual-screen display mode.
 */
class TwoScreenClickListener implements View.OnClickListener {// 两个屏幕监听
    final gxSelectUFOActivity gxSelectUFOActivity;

    TwoScreenClickListener(gxSelectUFOActivity gxSelectUFOActivity) {
        this.gxSelectUFOActivity = gxSelectUFOActivity;
    }

    public void onClick(View view) {
        gxSelectUFOActivity.twoScreenPlaying = !gxSelectUFOActivity.twoScreenPlaying;

        if (gxSelectUFOActivity.twoScreenPlaying) {
            this.gxSelectUFOActivity.wifiManager.setTwoScreen(true, true);
        } else {
            this.gxSelectUFOActivity.wifiManager.setTwoScreen(false, true);
        }
        if (gxSelectUFOActivity.twoScreenPlaying) {
            this.gxSelectUFOActivity.twoScreenSwitch.setImageResource(R.drawable.two_screenen);
        } else {
            this.gxSelectUFOActivity.twoScreenSwitch.setImageResource(R.drawable.two_screen_selector);
        }
        // Without overlayLayout the view swap is skipped entirely.
        if (this.gxSelectUFOActivity.overlayLayout != null) {
            // If both views are hidden, neither is made visible, so a mode change only swaps views
            // already on screen.
            if (gxSelectUFOActivity.backgroundView.getVisibility() == View.VISIBLE || this.gxSelectUFOActivity.overlayLayout.getVisibility() == View.VISIBLE) {
                // The tapped view, cast to ImageView, also gets an image here. When it is
                // twoScreenSwitch, this replaces the image set above, giving two_screen rather
                // than the selector in the off state.
                if (gxSelectUFOActivity.twoScreenPlaying) {
                    ((ImageView) view).setImageResource(R.drawable.two_screenen);
                    gxSelectUFOActivity.backgroundView.setVisibility(View.INVISIBLE);
                    this.gxSelectUFOActivity.overlayLayout.setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) view).setImageResource(R.drawable.two_screen);
                    gxSelectUFOActivity.backgroundView.setVisibility(View.VISIBLE);
                    this.gxSelectUFOActivity.overlayLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
