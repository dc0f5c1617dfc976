package com.milerix;

/**
 * Runnable that only clears the activity's photoTaking flag.
 */
class ClearPhotoBusyTask implements Runnable {
    ClearPhotoBusyTask(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    final gxSelectUFOActivity activity;

    @Override
    public void run() {
        activity.photoTaking = false;
    }
}
