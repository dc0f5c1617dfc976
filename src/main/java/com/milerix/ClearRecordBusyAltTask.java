package com.milerix;

/**
 * Runnable that only clears recordToggled, the same as ClearRecordBusyTask.
 */
class ClearRecordBusyAltTask implements Runnable {

    ClearRecordBusyAltTask(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    final gxSelectUFOActivity activity;

    public void run() {
        activity.recordToggled = false;
    }
}
