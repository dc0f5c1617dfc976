package com.milerix;

class TimedFlagResetRunnable implements Runnable {
    final TimedFlagClickListener TimedFlagClickListener;

    TimedFlagResetRunnable(TimedFlagClickListener TimedFlagClickListener) {
        this.TimedFlagClickListener = TimedFlagClickListener;
    }

    /**
     * Runs 30 seconds after the tap and always clears photoPending.
     */
    public void run() {
        this.TimedFlagClickListener.gxSelectUFOActivity.photoPending = false;
    }
}
