package com.milerix;

import android.view.View;

import com.guanxu.technology.ppl_hd_drone.R;

class KeepHighClickListener implements android.view.View.OnClickListener {
	final SettingActivity activity;

	KeepHighClickListener(SettingActivity settingactivity) {
		activity = settingactivity;
	}

	/**
	 * Flips keep-high, shows it on the switch, and stores it where the flight screen reads
	 * isFlightStarted.
	 */
	@Override
	public void onClick(View view) {
		activity.keepHighEnabled = !activity.keepHighEnabled;
		if (activity.keepHighEnabled)
			activity.keepHighSwitch.setImageResource(R.drawable.open_icon);
		else
			activity.keepHighSwitch.setImageResource(R.drawable.close_icon);
		activity.preferences.setKeepHighEnabled(activity.keepHighEnabled);
	}
}
