package com.milerix;

import android.view.MotionEvent;
import android.view.View;

class ControlVisibilityTouch implements View.OnTouchListener {
    final gxSelectUFOActivity activity;

    ControlVisibilityTouch(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Action 1 is ACTION_UP, so each touch toggles once; returning false leaves the event to
        // the view.
        if (event.getAction() == 1) {
            if (this.activity.vrModeButton2.getVisibility() == 0) {
                this.activity.vrModeButton2.setVisibility(View.GONE);
            } else {
                this.activity.vrModeButton2.setVisibility(View.VISIBLE);
            }
        }
        return false;
    }
}
