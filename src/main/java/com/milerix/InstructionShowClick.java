/*
 * Click listener that enters two-screen mode. It hides the camera view and instruction buttons,
 * toggles the UI panels when needed, shows vrModeButton2 and sends rudder touches to
 * rudderTouchListener. It also passes the mode to wifiManager and closes both expand popups.
 */
package com.milerix;

import android.view.View;
import android.view.ViewGroup;

import com.guanxu.technology.ppl_hd_drone.R;

class InstructionShowClick implements View.OnClickListener {
    final gxSelectUFOActivity activity;

    InstructionShowClick(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.cameraView2.setVisibility(View.GONE);
        ViewGroup bottomButtons2 = (ViewGroup) this.activity.findViewById(R.id.buttons_instructions);
        if (bottomButtons2 != null) {
            bottomButtons2.setVisibility(View.GONE);
        }
        // Panels are toggled only while cameraToggleCount is even, for example 0 or 2.
        // panelsToggled remembers whether that happened so the hide click can undo it.
        if (this.activity.cameraToggleCount % 2 != 1) {
            this.activity.toggleUiPanels();
            this.activity.panelsToggled = true;
        } else {
            this.activity.panelsToggled = false;
        }
        this.activity.vrModeButton2.setVisibility(View.VISIBLE);
        this.activity.rudder.setOnTouchListener(this.activity.rudderTouchListener);
        // twoScreenPlaying is flipped rather than set, so a click while it is already true turns
        // it off again.
        this.activity.twoScreenPlaying = !this.activity.twoScreenPlaying;
        this.activity.wifiManager.setTwoScreen(this.activity.twoScreenPlaying, true);
        // The overlay replaces the background only when either one is showing.
        if (this.activity.overlayLayout != null && (this.activity.backgroundView.getVisibility() == View.VISIBLE || this.activity.overlayLayout.getVisibility() == View.VISIBLE)) {
            this.activity.backgroundView.setVisibility(View.INVISIBLE);
            this.activity.overlayLayout.setVisibility(View.VISIBLE);
        }
        // Each popup is null-checked and closed only if it is showing.
        if (this.activity.expandPopup != null && this.activity.expandPopup.isShowing()) {
            this.activity.expandPopup.dismiss();
        }
        if (this.activity.expandSecondPopup != null && this.activity.expandSecondPopup.isShowing()) {
            this.activity.expandSecondPopup.dismiss();
        }
    }
}
