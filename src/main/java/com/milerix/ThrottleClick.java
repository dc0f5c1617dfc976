/*
 * Click listener that raises the activity's recording2 flag and posts ThrottleReset on uiHandler
 * to lower it 30000 ms later. Clicks made in between do nothing.
 */
package com.milerix;

import android.view.View;

class ThrottleClick implements View.OnClickListener {
    final gxSelectUFOActivity activity;

    ThrottleClick(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Ignore further clicks for 30 seconds
        if (!this.activity.recording2) {
            this.activity.recording2 = true;
            this.activity.uiHandler.postDelayed(new ThrottleReset(this), 30000);
        }
    }
}
