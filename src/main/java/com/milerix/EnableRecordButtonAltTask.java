/*
 * Runnable that makes the activity's record button clickable again; it must run on the UI thread
 * because it touches a view.
 */
package com.milerix;

class EnableRecordButtonAltTask implements Runnable {
    EnableRecordButtonAltTask(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    final gxSelectUFOActivity activity;

    @Override
    public void run() {
        activity.recordButton.setClickable(true);
    }
}
