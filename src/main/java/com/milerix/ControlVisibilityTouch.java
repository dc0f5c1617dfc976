/*
 * Touch listener that switches vrModeButton2 between visible and gone when a touch ends. It reads
 * the current visibility each time, so the listener keeps no state.
 */
package com.milerix;

import android.view.MotionEvent;
import android.view.View;

class ControlVisibilityTouch implements View.OnTouchListener {
    final gxSelectUFOActivity activity;

    ControlVisibilityTouch(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Each touch toggles once, on ACTION_UP; returning false leaves the event to
        // the view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (this.activity.vrModeButton2.getVisibility() == View.VISIBLE) {
                this.activity.vrModeButton2.setVisibility(View.GONE);
            } else {
                this.activity.vrModeButton2.setVisibility(View.VISIBLE);
            }
        }
        // Because the view still receives the event, a click listener attached to it can also fire
        // on the same tap.
        return false;
    }
}
