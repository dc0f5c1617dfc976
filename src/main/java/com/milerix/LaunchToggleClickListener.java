/*
 * Each tap sets the grid visible and toggles lastAKeyState between the stop and start flags. After
 * switching to start it shows the stop image; after switching to stop it shows the launch image.
 */
package com.milerix;

import android.view.View;

import com.guanxu.technology.ppl_hd_drone.R;

class LaunchToggleClickListener implements View.OnClickListener {// 点击开始停止按键监听
    final gxSelectUFOActivity gxSelectUFOActivity;

    LaunchToggleClickListener(gxSelectUFOActivity gxSelectUFOActivity) {
        this.gxSelectUFOActivity = gxSelectUFOActivity;
    }

    public void onClick(View view) {
        this.gxSelectUFOActivity.setGridVisible(true);

        // Any value other than the stop flag falls to the else branch and becomes the stop flag.
        if (this.gxSelectUFOActivity.lastAKeyState == com.milerix.gxSelectUFOActivity.AKeyStartOrStop.A_KEY_STOP_FLAG) {
            this.gxSelectUFOActivity.lastAKeyState = com.milerix.gxSelectUFOActivity.AKeyStartOrStop.A_KEY_START_FLAG;
            this.gxSelectUFOActivity.aKeyStartStopButton.setImageResource(R.drawable.stop);
        } else {
            this.gxSelectUFOActivity.lastAKeyState = com.milerix.gxSelectUFOActivity.AKeyStartOrStop.A_KEY_STOP_FLAG;
            this.gxSelectUFOActivity.aKeyStartStopButton.setImageResource(R.drawable.launch);
        }
    }
}
