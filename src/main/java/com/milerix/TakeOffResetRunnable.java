package com.milerix;

import com.guanxu.technology.ppl_hd_drone.R;

class TakeOffResetRunnable implements Runnable {// 自动起飞重置
    final TakeOffClickListener TakeOffClickListener;

    TakeOffResetRunnable(TakeOffClickListener TakeOffClickListener) {
        this.TakeOffClickListener = TakeOffClickListener;
    }

    /**
     * Runs 700 ms after the take-off tap. It clears autoFocus and restores the normal take-off
     * image.
     */
    public void run() {
        this.TakeOffClickListener.gxSelectUFOActivity.autoFocus = false;

        this.TakeOffClickListener.gxSelectUFOActivity.sideButtonLeft.setImageResource(R.drawable.gx_take_off_selector);// 恢复背景画面
    }
}
