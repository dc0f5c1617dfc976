/*
 * Runnable that sets the record button image from recordStarted, shows the timer text and sends
 * message 1 to a new ElapsedTimerHandler.
 */
package com.milerix;

import android.view.View;

import com.guanxu.technology.ppl_hd_drone.R;

class VideoStateRefresher implements Runnable {
    final gxSelectUFOActivity activity;

    VideoStateRefresher(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // The views are reached through the static appContext cast to gxSelectUFOActivity, which
        // throws ClassCastException if appContext holds another kind of context.
        if (((gxSelectUFOActivity) gxSelectUFOActivity.appContext).recordStarted) {
            ((gxSelectUFOActivity) gxSelectUFOActivity.appContext).recordButton.setImageResource(R.drawable.video_carden);
        } else {
            ((gxSelectUFOActivity) gxSelectUFOActivity.appContext).recordButton.setImageResource(R.drawable.videoen);
        }
        ((gxSelectUFOActivity) gxSelectUFOActivity.appContext).timerText.setVisibility(View.VISIBLE);
        // A new inner ElapsedTimerHandler bound to this.activity is created on each run.
        this.activity.new ElapsedTimerHandler().sendEmptyMessage(1);
    }
}
