/*
 * Sets photoPending true and posts TimedFlagResetRunnable for 30000 ms later. Each tap posts its
 * own reset, so the earliest pending reset clears the flag.
 */
package com.milerix;

import android.os.Handler;
import android.view.View;

/**
 * Sets a flag that is cleared again after 30 seconds.
 */
class TimedFlagClickListener implements View.OnClickListener {
    final gxSelectUFOActivity gxSelectUFOActivity;

    TimedFlagClickListener(gxSelectUFOActivity gxSelectUFOActivity) {
        this.gxSelectUFOActivity = gxSelectUFOActivity;
    }

    public void onClick(View view) {
        this.gxSelectUFOActivity.photoPending = true;
        new Handler().postDelayed(new TimedFlagResetRunnable(this), 30000L);
    }
}
