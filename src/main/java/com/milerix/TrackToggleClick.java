/*
 * Click listener that turns track control on or off. While cameraToggleCount is odd, it only plays
 * a scale animation on flipButton and changes nothing else. Otherwise it flips trackControlEnabled
 * and updates the rudder UI through setTrackControlUi. It also greys out and disables the gravity,
 * VR, flip and bkLeft controls while track control is on, and restores them when it is off.
 */
package com.milerix;

import android.view.View;
import android.widget.ImageView;

import com.guanxu.technology.ppl_hd_drone.R;
import com.ui.MyViewAnimation;

class TrackToggleClick implements View.OnClickListener {
    final gxSelectUFOActivity activity;

    TrackToggleClick(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // An odd count, for example 1 or 3, returns before any state changes, so the animation is
        // the only feedback.
        if (this.activity.cameraToggleCount % 2 == 1) {
            MyViewAnimation.scaleAnimation(this.activity.flipButton);
            return;
        }
        this.activity.trackControlEnabled = !this.activity.trackControlEnabled;
        this.activity.setTrackControlUi(this.activity.trackControlEnabled);
        if (this.activity.graButton != null) {
            if (this.activity.trackControlEnabled) {
                // performClick runs graButton's listener while gravityEnabled is still true,
                // before the button is made unclickable below.
                if (this.activity.gravityEnabled) {
                    this.activity.graButton.performClick();
                }
                this.activity.graButton.setClickable(false);
                // Alpha 0.5 marks a control as disabled; 1.0 restores full opacity.
                this.activity.graButton.setAlpha(0.5f);
            } else {
                this.activity.graButton.setClickable(true);
                this.activity.graButton.setAlpha(1.0f);
            }
        }
        // Only one VR button is updated: vrModeButton when it exists, otherwise vrLwButton.
        ImageView vrModeButtonsToUse = null;
        if (this.activity.vrModeButton != null) {
            vrModeButtonsToUse = this.activity.vrModeButton;
        } else if (this.activity.vrLwButton != null) {
            vrModeButtonsToUse = this.activity.vrLwButton;
        }
        if (vrModeButtonsToUse != null) {
            if (this.activity.trackControlEnabled) {
                vrModeButtonsToUse.setClickable(false);
                vrModeButtonsToUse.setAlpha(0.5f);
            } else {
                vrModeButtonsToUse.setClickable(true);
                vrModeButtonsToUse.setAlpha(1.0f);
            }
        }
        if (this.activity.flipButton != null) {
            if (this.activity.trackControlEnabled) {
                this.activity.flipButton.setClickable(false);
                this.activity.flipButton.setAlpha(0.5f);
            } else {
                this.activity.flipButton.setClickable(true);
                this.activity.flipButton.setAlpha(1.0f);
            }
        }
        if (this.activity.bkLeftView != null) {
            if (this.activity.trackControlEnabled) {
                this.activity.bkLeftView.setClickable(false);
                this.activity.bkLeftView.setAlpha(0.5f);
            } else {
                this.activity.bkLeftView.setClickable(true);
                this.activity.bkLeftView.setAlpha(1.0f);
            }
        }
        // The flip icon changes after the flip button's clickability, so both reflect the same new
        // state.
        if (this.activity.trackControlEnabled) {
            this.activity.flipButton.setImageResource(R.drawable.off_icon);
        } else {
            this.activity.flipButton.setImageResource(R.drawable.on_icon);
        }
    }
}
