/*
 * Runnable that closes the given TempActivity by calling finish when it runs.
 */
package com.milerix;

class FinishActivityTask implements Runnable {

    FinishActivityTask(TempActivity activity) {
        this.activity = activity;
    }

    final TempActivity activity;

    @Override
    public void run() {
        this.activity.finish();
    }
}
