/*
 * Click listener that leaves two-screen mode. It detaches the rudder's touch listener, clears
 * twoScreenPlaying, passes that to wifiManager and hides vrModeButton2. It then shows the
 * instruction buttons, camera view and extra buttons again.
 */
package com.milerix;

import android.view.View;
import android.view.ViewGroup;

import com.guanxu.technology.ppl_hd_drone.R;

class InstructionHideClick implements View.OnClickListener {
    final gxSelectUFOActivity activity;

    InstructionHideClick(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.rudder.setOnTouchListener(null);
        this.activity.twoScreenPlaying = false;
        this.activity.wifiManager.setTwoScreen(this.activity.twoScreenPlaying, true);
        this.activity.vrModeButton2.setVisibility(View.GONE);
        // panelsToggled records that a show click called toggleUiPanels, so calling it once more
        // here undoes that toggle.
        if (this.activity.panelsToggled) {
            this.activity.panelsToggled = false;
            this.activity.toggleUiPanels();
        }
        ViewGroup bottomButtons2 = (ViewGroup) this.activity.findViewById(R.id.buttons_instructions);
        if (bottomButtons2 != null) {
            bottomButtons2.setVisibility(View.VISIBLE);
        }
        this.activity.cameraView2.setVisibility(View.VISIBLE);
        // When either the background or the overlay is showing, the background takes the overlay's
        // place; when neither shows, both stay as they are.
        if (this.activity.backgroundView.getVisibility() == View.VISIBLE || this.activity.overlayLayout.getVisibility() == View.VISIBLE) {
            this.activity.backgroundView.setVisibility(View.VISIBLE);
            this.activity.overlayLayout.setVisibility(View.INVISIBLE);
        }
        ViewGroup extraButtons = (ViewGroup) this.activity.findViewById(R.id.extra_buttons);
        if (extraButtons != null) {
            extraButtons.setVisibility(View.VISIBLE);
        }
    }
}
