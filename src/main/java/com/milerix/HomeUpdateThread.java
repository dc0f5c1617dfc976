package com.milerix;

class HomeUpdateThread extends Thread {
    final HomeActivity HomeActivity;

    HomeUpdateThread(HomeActivity HomeActivity) {
        this.HomeActivity = HomeActivity;
    }

    /**
     * Only posts AnimationRestartTask to the UI handler. No other work runs on this thread.
     */
    public void run() {
        super.run();
        this.HomeActivity.uiHandler.post(new AnimationRestartTask(this));
    }
}
