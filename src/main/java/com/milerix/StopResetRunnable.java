/*
 * Posted 300 ms after a StopClickListener tap; calls setTimelapse(false) to undo that tap's
 * setTimelapse(true).
 */
package com.milerix;

class StopResetRunnable implements Runnable {
    final StopClickListener listener;

    StopResetRunnable(StopClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.gxSelectUFOActivity.setTimelapse(false);
    }
}
