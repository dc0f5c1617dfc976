/*
 * Runnable that blocks until the static playThread finishes, then calls handleNativeExit unless
 * mExitCalledFromJava is set.
 */
package com.milerix;

class ExitJoinTask implements Runnable {
    final gxSelectUFOActivity activity;

    ExitJoinTask(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            gxSelectUFOActivity.playThread.join();
        } catch (Exception e) {
        } finally {
            // The finally block runs this check even when join throws, for example on interruption
            // or a null playThread.
            if (!gxSelectUFOActivity.mExitCalledFromJava) {
                gxSelectUFOActivity.handleNativeExit();
            }
        }
    }
}
