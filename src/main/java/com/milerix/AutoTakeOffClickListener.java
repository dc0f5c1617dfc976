/*
 * Handles the auto take-off tap: plays a key sound, sets the held flags and the pressed image on
 * the activity, and stores the start flag as the A-key state. It then posts
 * AutoTakeOffResetRunnable to clear them 1200 ms later.
 */
package com.milerix;

import android.os.Handler;
import android.view.View;

import com.guanxu.technology.ppl_hd_drone.R;
import com.telrero.media.Media;

class AutoTakeOffClickListener implements View.OnClickListener {
    final gxSelectUFOActivity gxSelectUFOActivity;

    AutoTakeOffClickListener(gxSelectUFOActivity gxSelectUFOActivity) {
        this.gxSelectUFOActivity = gxSelectUFOActivity;
    }

    /**
     * Holds autoFocus true and sdCardReady false for 1.2 seconds. layoutLanguage 2 (French) uses
     * the _fre image, and any other value shows gx_landing while pressed.
     */
    public void onClick(View view) {
        // Each tap creates a new Media and stores it on the activity, replacing the previous one.
        this.gxSelectUFOActivity.media = new Media(this.gxSelectUFOActivity.context, R.drawable.anjian3);
        this.gxSelectUFOActivity.media.play();
        this.gxSelectUFOActivity.setSdCardReady(false);
        this.gxSelectUFOActivity.setAutoFocus(true);
        if (this.gxSelectUFOActivity.layoutLanguage == 2) {
            this.gxSelectUFOActivity.frontLight.setImageResource(R.drawable.gx_take_off_en_fre);
        } else {
            this.gxSelectUFOActivity.frontLight.setImageResource(R.drawable.gx_landing);
        }
        this.gxSelectUFOActivity.aKeyState = com.milerix.gxSelectUFOActivity.AKeyStartOrStop.A_KEY_START_FLAG;

        // new Handler() binds to the calling thread's looper, here the UI thread that delivered
        // the click.
        new Handler().postDelayed(new AutoTakeOffResetRunnable(this), 1200L);
    }
}
