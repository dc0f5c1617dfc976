package com.milerix;

/**
 * Clears photoBusy and re-enables the photo button; run it on the UI thread.
 */
class ResetPhotoButtonTask implements Runnable {
    ResetPhotoButtonTask(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    final gxSelectUFOActivity activity;

    @Override
    public void run() {
        activity.photoBusy = false;
        activity.photoButton.setClickable(true);
    }
}
