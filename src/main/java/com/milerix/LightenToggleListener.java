/*
 * Click handler that inverts the gyro flag on serialOutput. It sets lightenButton to lighten_en
 * when the flag is now on and to lighten when it is now off.
 */
package com.milerix;

import android.view.View;

import com.guanxu.technology.ppl_hd_drone.R;

class LightenToggleListener implements View.OnClickListener {
	final gxSelectUFOActivity activity;

	LightenToggleListener(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean gyroEnabled = activity.serialOutput.getGyroEnabled();
		activity.serialOutput.setGyroEnabled(!gyroEnabled);
		// gyroEnabled still holds the old value, so a false value here means the flag was just
		// turned on.
		if (!gyroEnabled)
			activity.lightenButton.setImageResource(R.drawable.lighten_en);
		else
			activity.lightenButton.setImageResource(R.drawable.lighten);
	}
}
