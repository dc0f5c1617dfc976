/*
 * Runnable that runs updateCursorPosition and logs how many milliseconds it took.
 */
package com.milerix;

import android.util.Log;

class TuningTimerTask implements Runnable {
    TuningTimerTask(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    final gxSelectUFOActivity activity;

    @Override
    public void run() {
        long l = System.currentTimeMillis();
        activity.updateCursorPosition();
        // The elapsed time is in wall-clock milliseconds; for example, a start of 1000 and an end
        // of 1012 logs 12ms.
        l = System.currentTimeMillis() - l;
        Log.e("", "initTunningParameter takes " + l + "ms");
    }
}
