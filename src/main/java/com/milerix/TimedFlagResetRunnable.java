/*
 * Clears photoPending 30 seconds after a TimedFlagClickListener tap, even if a later tap set it
 * again.
 */
package com.milerix;

class TimedFlagResetRunnable implements Runnable {
    final TimedFlagClickListener listener;

    TimedFlagResetRunnable(TimedFlagClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.gxSelectUFOActivity.photoPending = false;
    }
}
