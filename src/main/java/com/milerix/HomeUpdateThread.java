/*
 * A thread whose run only posts an AnimationRestartTask to the home activity's uiHandler, so the
 * task runs on that handler's thread.
 */
package com.milerix;

class HomeUpdateThread extends Thread {
    final HomeActivity activity;

    HomeUpdateThread(HomeActivity HomeActivity) {
        this.activity = HomeActivity;
    }

    public void run() {
        super.run();
        this.activity.uiHandler.post(new AnimationRestartTask(this));
    }
}
