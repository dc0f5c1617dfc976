/*
 * Runnable that locks the photo button and calls takePhoto. It works on the activity held in the
 * static appContext, not on the one passed in.
 */
package com.milerix;

import com.guanxu.technology.ppl_hd_drone.R;

/**
 * Disables the photo button, shows its alternate image, then calls takePhoto.
 */
class DisableCameraTask implements Runnable {

    DisableCameraTask(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    final gxSelectUFOActivity activity;

    /**
     * Clickable is turned off before takePhoto, so the button stays locked for the whole call;
     * EnableCameraTask is the step that turns it back on.
     */
    @Override
    public void run() {
        ((gxSelectUFOActivity) gxSelectUFOActivity.appContext).photoButton.setClickable(false);
        ((gxSelectUFOActivity) gxSelectUFOActivity.appContext).photoButton.setImageResource(R.drawable.cameraen);
        ((gxSelectUFOActivity) gxSelectUFOActivity.appContext).wifiManager.takePhoto();
    }
}
