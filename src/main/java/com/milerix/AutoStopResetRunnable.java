/*
 * Posted 1200 ms after an AutoStopClickListener tap; turns fullscreen back off through that
 * listener's activity.
 */
package com.milerix;

class AutoStopResetRunnable implements Runnable {
    final AutoStopClickListener listener;

    AutoStopResetRunnable(AutoStopClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.gxSelectUFOActivity.setFullscreen(false);
    }
}
