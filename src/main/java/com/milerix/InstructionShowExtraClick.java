/*
 * Click listener that enters two-screen mode like the plain show click. It differs in two ways: it
 * sets twoScreenPlaying to true instead of flipping it, and it hides the extra button group
 * instead of closing the expand popups.
 */
package com.milerix;

import android.view.View;
import android.view.ViewGroup;

import com.guanxu.technology.ppl_hd_drone.R;

class InstructionShowExtraClick implements View.OnClickListener {
    final gxSelectUFOActivity activity;

    InstructionShowExtraClick(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.cameraView2.setVisibility(View.GONE);
        ViewGroup bottomButtons2 = (ViewGroup) this.activity.findViewById(R.id.buttons_instructions);
        if (bottomButtons2 != null) {
            bottomButtons2.setVisibility(View.GONE);
        }
        // With an odd cameraToggleCount, for example 1, the panels are left alone and
        // panelsToggled is false, so the hide click will not toggle them back.
        if (this.activity.cameraToggleCount % 2 != 1) {
            this.activity.toggleUiPanels();
            this.activity.panelsToggled = true;
        } else {
            this.activity.panelsToggled = false;
        }
        this.activity.vrModeButton2.setVisibility(View.VISIBLE);
        this.activity.twoScreenPlaying = true;
        this.activity.wifiManager.setTwoScreen(this.activity.twoScreenPlaying, true);
        this.activity.rudder.setOnTouchListener(this.activity.rudderTouchListener);
        // 0 is View.VISIBLE, so the overlay replaces the background whenever either one is on
        // screen.
        if (this.activity.backgroundView.getVisibility() == 0 || this.activity.overlayLayout.getVisibility() == 0) {
            this.activity.backgroundView.setVisibility(View.INVISIBLE);
            this.activity.overlayLayout.setVisibility(View.VISIBLE);
        }
        ViewGroup extraButtons = (ViewGroup) this.activity.findViewById(R.id.extra_buttons);
        if (extraButtons != null) {
            extraButtons.setVisibility(View.GONE);
        }
    }
}
