package com.milerix;

/**
 * Clears photoTaking and re-enables the photo button; run it on the UI thread.
 */
class ResetPhotoButtonTask implements Runnable {
    ResetPhotoButtonTask(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    final gxSelectUFOActivity activity;

    @Override
    public void run() {
        activity.photoTaking = false;
        activity.photoButton.setClickable(true);
    }
}
