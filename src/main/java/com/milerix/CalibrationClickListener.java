/*
 * A calibration tap plays a key sound, sets photoPending, shows the active image and disables the
 * button. It then schedules CalibrationResetRunnable for one second later and sends stopAll to the
 * rudder.
 */
package com.milerix;

import android.os.Handler;
import android.view.View;

import com.guanxu.technology.ppl_hd_drone.R;
import com.telrero.media.Media;

class CalibrationClickListener implements View.OnClickListener {// 校正点击监听
    final gxSelectUFOActivity gxSelectUFOActivity;

    CalibrationClickListener(gxSelectUFOActivity gxSelectUFOActivity) {
        this.gxSelectUFOActivity = gxSelectUFOActivity;
    }

    public void onClick(View v) {
        this.gxSelectUFOActivity.media = new Media(this.gxSelectUFOActivity.context, R.drawable.anjian3);// 特殊音效
        this.gxSelectUFOActivity.media.play();

        this.gxSelectUFOActivity.photoPending = true;
        this.gxSelectUFOActivity.calibrationButton.setImageResource(R.drawable.calibrationen);// 校正！
        // With clicks disabled, a second tap cannot post another reset while one is pending.
        this.gxSelectUFOActivity.calibrationButton.setClickable(false);// 不能进行点击
        new Handler().postDelayed(new CalibrationResetRunnable(this), 1000L);
        this.gxSelectUFOActivity.rudder.stopAll();// 发送控制归零
    }
}
