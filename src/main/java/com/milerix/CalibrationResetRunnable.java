/*
 * Undoes CalibrationClickListener one second after the tap: it re-enables the button, restores its
 * selector image and clears photoPending, all reached through the listener's activity.
 */
package com.milerix;

import com.guanxu.technology.ppl_hd_drone.R;

class CalibrationResetRunnable implements Runnable {// 校正重置按键
    final CalibrationClickListener listener;

    CalibrationResetRunnable(CalibrationClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.gxSelectUFOActivity.calibrationButton.setClickable(true);
        this.listener.gxSelectUFOActivity.calibrationButton.setImageResource(R.drawable.calibration_selector);// 恢复色彩
        this.listener.gxSelectUFOActivity.photoPending = false;
    }
}
