package com.milerix;

import android.view.View;

/**
 * Click listener holding the SettingActivity; each click calls its toggleAutoSave, so all of the
 * switch's logic lives in the activity.
 */
class AutoSaveClickListener implements android.view.View.OnClickListener {
	final SettingActivity activity;

	AutoSaveClickListener(SettingActivity settingactivity) {
		activity = settingactivity;
	}

	/**
	 * Flips the auto-save switch: its click count, its icon, and the stored parameters.
	 */
	@Override
	public void onClick(View view) {
		activity.toggleAutoSave();
	}
}
