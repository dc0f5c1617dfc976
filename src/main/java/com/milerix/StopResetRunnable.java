package com.milerix;

class StopResetRunnable implements Runnable {
    final StopClickListener StopClickListener;

    StopResetRunnable(StopClickListener StopClickListener) {
        this.StopClickListener = StopClickListener;
    }

    /**
     * Runs 300 ms after the stop tap and ends the pulse.
     */
    public void run() {
        this.StopClickListener.gxSelectUFOActivity.setTimelapse(false);
    }
}
