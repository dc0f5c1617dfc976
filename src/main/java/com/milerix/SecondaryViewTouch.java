/*
 * Touch listener that shows or hides vrTopLayout when a touch ends. It decides from the layout's
 * current visibility, so repeated taps alternate between visible and invisible.
 */
package com.milerix;

import android.view.MotionEvent;
import android.view.View;

class SecondaryViewTouch implements View.OnTouchListener {
    final gxSelectUFOActivity activity;

    SecondaryViewTouch(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Toggles on ACTION_UP; INVISIBLE keeps the layout space, and false leaves the touch
        // unconsumed.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (this.activity.vrTopLayout.getVisibility() == View.VISIBLE) {
                this.activity.vrTopLayout.setVisibility(View.INVISIBLE);
            } else {
                this.activity.vrTopLayout.setVisibility(View.VISIBLE);
            }
        }
        // The touched view still handles the event itself, for example by running its own click
        // listener.
        return false;
    }
}
