/*
 * Clears calibrationClick.clicked and sets the calibration selector image on the given view, which
 * is cast to ImageView and so must be one.
 */
package com.milerix;

import android.view.View;
import android.widget.ImageView;

import com.guanxu.technology.ppl_hd_drone.R;

/**
 * Resets calibration button state and restores default image resource.
 */
class ResetImageRunnable implements Runnable {
    final CalibrationClick calibrationClick;

    private final View view;

    /**
     * The view is kept so the runnable resets whichever button was passed in.
     */
    ResetImageRunnable(CalibrationClick calibrationClick, View view) {
        this.calibrationClick = calibrationClick;

        this.view = view;
    }

    public void run() {
        this.calibrationClick.clicked = false;// /没有点击的状态
        ((ImageView) view).setImageResource(R.drawable.calibration_selector);// 设置图片为正常状态
    }
}
