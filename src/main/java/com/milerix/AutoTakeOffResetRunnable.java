package com.milerix;

import com.guanxu.technology.ppl_hd_drone.R;

class AutoTakeOffResetRunnable implements Runnable {
    final AutoTakeOffClickListener AutoTakeOffClickListener;

    AutoTakeOffResetRunnable(AutoTakeOffClickListener AutoTakeOffClickListener) {
        this.AutoTakeOffClickListener = AutoTakeOffClickListener;
    }

    /**
     * Runs 1.2 seconds after the tap and clears both held flags. The restored take-off image is
     * the one that matches frequencyMode at that moment.
     */
    public void run() {
        this.AutoTakeOffClickListener.gxSelectUFOActivity.setAutoFocus(false);
        this.AutoTakeOffClickListener.gxSelectUFOActivity.setSdCardReady(false);
        if (this.AutoTakeOffClickListener.gxSelectUFOActivity.frequencyMode == 2) {
            this.AutoTakeOffClickListener.gxSelectUFOActivity.frontLight.setImageResource(R.drawable.gx_take_off_fre);
        } else {
            this.AutoTakeOffClickListener.gxSelectUFOActivity.frontLight.setImageResource(R.drawable.gx_take_off);
        }
        this.AutoTakeOffClickListener.gxSelectUFOActivity.aKeyState = gxSelectUFOActivity.AKeyStartOrStop.A_KEY_START_FLAG;
    }
}
