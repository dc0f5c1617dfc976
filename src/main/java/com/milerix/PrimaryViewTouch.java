package com.milerix;

import android.view.MotionEvent;
import android.view.View;

class PrimaryViewTouch implements View.OnTouchListener {
    final gxSelectUFOActivity activity;

    PrimaryViewTouch(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Toggles on ACTION_UP (1); INVISIBLE keeps the layout space, and false leaves the touch
        // unconsumed.
        if (event.getAction() == 1) {
            if (this.activity.cameraView2.getVisibility() == 0) {
                this.activity.cameraView2.setVisibility(View.INVISIBLE);
            } else {
                this.activity.cameraView2.setVisibility(View.VISIBLE);
            }
        }
        return false;
    }
}
