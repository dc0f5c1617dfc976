package com.milerix;

import android.view.View;

import com.guanxu.technology.ppl_hd_drone.R;

/**
 * Toggles the lock state, updating the image and resetting the rudder value when locking.
 */
class LockToggleClickListener implements View.OnClickListener {//锁定
    final gxSelectUFOActivity gxSelectUFOActivity;

    LockToggleClickListener(gxSelectUFOActivity gxSelectUFOActivity) {
        this.gxSelectUFOActivity = gxSelectUFOActivity;
    }

    /**
     * The image shows the state being entered: a click while locked switches to unlocked. Locking
     * also sends a rudder controlValue of 0. The flag flips last.
     */
    public void onClick(View v) {
        if (this.gxSelectUFOActivity.locked) {
            this.gxSelectUFOActivity.lockSwitch.setImageResource(R.drawable.gd_unlock);//解锁状态
        } else {
            this.gxSelectUFOActivity.lockSwitch.setImageResource(R.drawable.gd_lock);//锁定状态
            this.gxSelectUFOActivity.rudder.controlValue = 0;
            this.gxSelectUFOActivity.rudder.sendCommand();
        }
        this.gxSelectUFOActivity.locked = (!this.gxSelectUFOActivity.locked);//取反！！！
    }
}
