package com.milerix;

/**
 * Runnable that only clears the activity's recordToggled flag.
 */
class ClearRecordBusyTask implements Runnable {
    ClearRecordBusyTask(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    final gxSelectUFOActivity activity;

    @Override
    public void run() {
        activity.recordToggled = false;
    }
}
