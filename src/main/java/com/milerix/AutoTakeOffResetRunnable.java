package com.milerix;

import com.guanxu.technology.ppl_hd_drone.R;

class AutoTakeOffResetRunnable implements Runnable {
    final AutoTakeOffClickListener listener;

    AutoTakeOffResetRunnable(AutoTakeOffClickListener listener) {
        this.listener = listener;
    }

    /**
     * Runs 1.2 seconds after the tap and clears both held flags. The restored take-off image is
     * the one that matches layoutLanguage at that moment.
     */
    public void run() {
        this.listener.gxSelectUFOActivity.setAutoFocus(false);
        this.listener.gxSelectUFOActivity.setSdCardReady(false);
        if (this.listener.gxSelectUFOActivity.layoutLanguage == 2) {
            this.listener.gxSelectUFOActivity.frontLight.setImageResource(R.drawable.gx_take_off_fre);
        } else {
            this.listener.gxSelectUFOActivity.frontLight.setImageResource(R.drawable.gx_take_off);
        }
        this.listener.gxSelectUFOActivity.aKeyState = gxSelectUFOActivity.AKeyStartOrStop.A_KEY_START_FLAG;
    }
}
