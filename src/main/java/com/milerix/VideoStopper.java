/*
 * Runnable that stops recording through wifiManager, shows the disabled video image and hides the
 * timer text. It reaches all of these through the static appContext cast to the activity.
 */
package com.milerix;

import android.view.View;

import com.guanxu.technology.ppl_hd_drone.R;

class VideoStopper implements Runnable {
    final gxSelectUFOActivity activity;

    VideoStopper(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    public void run() {
        ((gxSelectUFOActivity) gxSelectUFOActivity.appContext).wifiManager.stopRecording();
        ((gxSelectUFOActivity) gxSelectUFOActivity.appContext).recordButton.setImageResource(R.drawable.videodis);
        ((gxSelectUFOActivity) gxSelectUFOActivity.appContext).timerText.setVisibility(View.GONE);
    }
}
