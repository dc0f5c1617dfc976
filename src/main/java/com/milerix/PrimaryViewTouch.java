/*
 * Touch listener that shows or hides cameraView2 when a touch ends. It decides from the view's
 * current visibility, so repeated taps alternate between visible and invisible.
 */
package com.milerix;

import android.view.MotionEvent;
import android.view.View;

class PrimaryViewTouch implements View.OnTouchListener {
    final gxSelectUFOActivity activity;

    PrimaryViewTouch(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Toggles on ACTION_UP; INVISIBLE keeps the layout space, and false leaves the touch
        // unconsumed.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (this.activity.cameraView2.getVisibility() == View.VISIBLE) {
                this.activity.cameraView2.setVisibility(View.INVISIBLE);
            } else {
                this.activity.cameraView2.setVisibility(View.VISIBLE);
            }
        }
        // The touched view still handles the event itself, for example by running its own click
        // listener.
        return false;
    }
}
