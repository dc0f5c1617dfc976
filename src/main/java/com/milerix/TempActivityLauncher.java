/*
 * Runnable that writes a log line and starts TempActivity for a result with request code 0, which
 * is the code onActivityResult then receives.
 */
package com.milerix;

import android.content.Intent;
import android.util.Log;

class TempActivityLauncher implements Runnable {
    final gxSelectUFOActivity activity;

    TempActivityLauncher(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Log.e("", "S6 bug fixer");
        activity.startActivityForResult(new Intent(activity, TempActivity.class),0);
    }
}
