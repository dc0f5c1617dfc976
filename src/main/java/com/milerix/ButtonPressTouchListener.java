/*
 * A touch listener that swaps a view's background between a pressed drawable on ACTION_DOWN and no
 * background on ACTION_UP.
 */
package com.milerix;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.guanxu.technology.ppl_hd_drone.R;

/**
 * Shows a pressed background while a button is held down.
 */
class ButtonPressTouchListener implements View.OnTouchListener {
    final gxSelectUFOActivity gxSelectUFOActivity;

    ButtonPressTouchListener(gxSelectUFOActivity gxSelectUFOActivity) {
        this.gxSelectUFOActivity = gxSelectUFOActivity;
    }

    /**
     * setBackground needs API 16; the annotation silences the lint check for that call.
     */
    @SuppressLint("NewApi")
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setBackgroundResource(R.drawable.button_pressing_background);
                break;
            case MotionEvent.ACTION_UP:
                v.setBackground(null);
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }

}
