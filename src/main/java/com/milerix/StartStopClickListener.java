/*
 * Each tap flips flightStarted and sends it to SerialOutputData as auto-hover. Starting shows the
 * side and landing buttons, sends a rudder controlValue of 128 and may set controlActive. Stopping
 * hides those buttons and clears controlActive.
 */
package com.milerix;

import android.view.View;
import android.widget.ImageView;

import com.telnotra.AppConfig;
import com.guanxu.technology.ppl_hd_drone.R;
import com.util.serial.SerialOutputData;

class StartStopClickListener implements View.OnClickListener {// 点击事件监听
    final gxSelectUFOActivity gxSelectUFOActivity;

    StartStopClickListener(gxSelectUFOActivity gxSelectUFOActivity) {
        this.gxSelectUFOActivity = gxSelectUFOActivity;
    }

    public void onClick(View view) {
        gxSelectUFOActivity.flightStarted = !gxSelectUFOActivity.flightStarted;
        SerialOutputData getSerialOutPutData = SerialOutputData.getInstance();
        getSerialOutPutData.setAutoHoverEnabled(gxSelectUFOActivity.flightStarted);
        if (gxSelectUFOActivity.flightStarted) {
            this.gxSelectUFOActivity.sideButtonLeft.setVisibility(View.VISIBLE);
            this.gxSelectUFOActivity.landingButton.setVisibility(View.VISIBLE);

            // controlValue is written before sendCommand, so the command sends 128.
            this.gxSelectUFOActivity.rudder.controlValue = 128;
            this.gxSelectUFOActivity.rudder.sendCommand();
            ((ImageView) view).setImageResource(R.drawable.start_stop_on);
            // controlActive is set on start only for these four productName values; for any other
            // product it keeps its previous value.
            if (AppConfig.productName == "JJRC_UFO" || AppConfig.productName == "QIMMIQ" || AppConfig.productName == "HYBRID" || AppConfig
                    .productName == "HIMOTO") {
                this.gxSelectUFOActivity.controlActive = true;
            }
        } else {
            this.gxSelectUFOActivity.sideButtonLeft.setVisibility(View.GONE);
            // GONE rather than INVISIBLE, so the hidden buttons free their layout space.
            this.gxSelectUFOActivity.landingButton.setVisibility(View.GONE);

            ((ImageView) view).setImageResource(R.drawable.start_stop_off);// /默认
            this.gxSelectUFOActivity.controlActive = false;
        }
    }
}
