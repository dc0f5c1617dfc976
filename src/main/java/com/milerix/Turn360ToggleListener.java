/*
 * Click handler that toggles is360Active and the flip360Button icon. Turning it on is skipped for
 * the listed AppConfig.productName values while flagDp is set.
 */
package com.milerix;

import android.view.View;

import com.telnotra.AppConfig;
import com.guanxu.technology.ppl_hd_drone.R;

class Turn360ToggleListener implements View.OnClickListener {
	final gxSelectUFOActivity activity;
	Turn360ToggleListener(gxSelectUFOActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Turning off is never blocked. The product check guards only the off-to-on path, and when
		// it matches, both the flag and the icon stay as they were.
		if (activity.is360Active) {
			activity.is360Active = false;
			activity.flip360Button.setImageResource(R.drawable.turnaround360_selector);
		}else if((AppConfig.productName == "GX_WIFIUFO" || AppConfig.productName == "EXPLORATION_UFO" || AppConfig.productName == "ABE_UFO" || AppConfig.productName == "E_DRONE" || AppConfig.productName == "ANYKA_WIFI_CAM" || AppConfig.productName == "ABE_720P_UFO" || AppConfig.productName=="HISKY_FPV" || AppConfig.productName=="MDL" || AppConfig.productName == "ESCALADE" || AppConfig.productName == "MINI_ORION" || AppConfig.productName == "GD_WIFIUFO") && activity.flagDp ) {
			// these products do not enable 360 while flagDp is set
		}else {
			activity.is360Active = true;
			activity.flip360Button.setImageResource(R.drawable.btn360en);
		}

	}
}
