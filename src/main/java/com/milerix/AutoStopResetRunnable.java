package com.milerix;

class AutoStopResetRunnable implements Runnable {
    final AutoStopClickListener AutoStopClickListener;

    AutoStopResetRunnable(AutoStopClickListener AutoStopClickListener) {
        this.AutoStopClickListener = AutoStopClickListener;
    }

    /**
     * Runs 1.2 seconds after the stop tap. It leaves aKeyState unchanged.
     */
    public void run() {
        this.AutoStopClickListener.gxSelectUFOActivity.setFullscreen(false);
    }
}
