package com.milerix;

import android.view.View;

import com.guanxu.technology.ppl_hd_drone.R;

/**
 * Click listener holding SettingActivity. onClick writes straight to the activity's
 * hdPreviewEnabled, hdPreviewSwitch and preferences, so those fields must be set before the first
 * click.
 */
class HdPreviewClickListener implements android.view.View.OnClickListener {
	final SettingActivity activity;

	HdPreviewClickListener(SettingActivity settingactivity) {
		activity = settingactivity;
	}

	/**
	 * Flips HD preview, shows it on the switch, and stores it where the flight screen reads
	 * isHd720.
	 */
	@Override
	public void onClick(View view) {
		activity.hdPreviewEnabled = !activity.hdPreviewEnabled;
		if (activity.hdPreviewEnabled)
			activity.hdPreviewSwitch.setImageResource(R.drawable.open_icon);
		else
			activity.hdPreviewSwitch.setImageResource(R.drawable.close_icon);
		// Stored on every click, so the value holds after leaving settings with no separate save
		// step.
		activity.preferences.setHd720(activity.hdPreviewEnabled);
	}
}
