/*
 * Runnable that re-enables clicks on the activity's record button, the same as
 * EnableRecordButtonAltTask.
 */
package com.milerix;

class EnableRecordButtonTask implements Runnable {
    EnableRecordButtonTask(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    final gxSelectUFOActivity activity;

    @Override
    public void run() {
        activity.recordButton.setClickable(true);
    }
}
