/*
 * Click listener that switches vrModeButton2 between visible and gone on each click. It reads the
 * button's current visibility instead of keeping its own state.
 */
package com.milerix;

import android.view.View;

class ControlVisibilityClick implements View.OnClickListener {
    final gxSelectUFOActivity activity;

    ControlVisibilityClick(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // GONE, unlike INVISIBLE, frees vrModeButton2's layout space.
        if (this.activity.vrModeButton2.getVisibility() == View.VISIBLE) {
            this.activity.vrModeButton2.setVisibility(View.GONE);
        } else {
            this.activity.vrModeButton2.setVisibility(View.VISIBLE);
        }
    }
}
