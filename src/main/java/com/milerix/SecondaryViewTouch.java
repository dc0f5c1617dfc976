package com.milerix;

import android.view.MotionEvent;
import android.view.View;

class SecondaryViewTouch implements View.OnTouchListener {
    final gxSelectUFOActivity activity;

    SecondaryViewTouch(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Toggles on ACTION_UP (1); INVISIBLE keeps the layout space, and false leaves the touch
        // unconsumed.
        if (event.getAction() == 1) {
            if (this.activity.vrTopLayout.getVisibility() == 0) {
                this.activity.vrTopLayout.setVisibility(View.INVISIBLE);
            } else {
                this.activity.vrTopLayout.setVisibility(View.VISIBLE);
            }
        }
        return false;
    }
}
