/*
 * Runs 700 ms after a TakeOffClickListener tap: clears autoFocus and restores the take-off
 * selector image, leaving sdCardReady and controlActive as the tap left them.
 */
package com.milerix;

import com.guanxu.technology.ppl_hd_drone.R;

class TakeOffResetRunnable implements Runnable {// 自动起飞重置
    final TakeOffClickListener listener;

    TakeOffResetRunnable(TakeOffClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.gxSelectUFOActivity.autoFocus = false;

        this.listener.gxSelectUFOActivity.sideButtonLeft.setImageResource(R.drawable.gx_take_off_selector);// 恢复背景画面
    }
}
