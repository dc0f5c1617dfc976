/*
 * Runnable that unlocks the photo button and restores its selector image, undoing
 * DisableCameraTask. It acts on the activity held in appContext, not on the one passed in.
 */
package com.milerix;

import com.guanxu.technology.ppl_hd_drone.R;

class EnableCameraTask implements Runnable {

    EnableCameraTask(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    final gxSelectUFOActivity activity;

    @Override
    public void run() {
        ((gxSelectUFOActivity)gxSelectUFOActivity.appContext).photoButton.setClickable(true);
        ((gxSelectUFOActivity)gxSelectUFOActivity.appContext).photoButton.setImageResource(R.drawable.photo_selector);
    }
}
