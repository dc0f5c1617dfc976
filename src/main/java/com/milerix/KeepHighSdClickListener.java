/*
 * Toggles the activity's serial-enabled flag on each press and shows the result on keepHighButton:
 * the pressed image while the flag is set, the normal image while it is clear.
 */
package com.milerix;

import android.view.View;

import com.guanxu.technology.ppl_hd_drone.R;

/**
 * Altitude hold button of the SD-card product: each press turns holding on or off (the screen's
 * flightStarted, which drives auto-hover) and shows the state on the button.
 */
class KeepHighSdClickListener implements View.OnClickListener {
	final gxSelectUFOActivity activity;

	KeepHighSdClickListener(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The flag is flipped first and then read back, so the image always matches the value just
		// stored.
		activity.setSerialEnabled(!activity.getSerialEnabled());
		if (activity.getSerialEnabled())
			activity.keepHighButton.setImageResource(R.drawable.main_limited_high_pressed);
		else
			activity.keepHighButton.setImageResource(R.drawable.main_limited_high_normal);
	}
}
