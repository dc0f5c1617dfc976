/*
 * Forwards every click on its view to SettingActivity.toggleManual, which does all the work; the
 * listener keeps no state of its own.
 */
package com.milerix;

import android.view.View;

class ManualClickListener implements android.view.View.OnClickListener {
	final SettingActivity activity;

	ManualClickListener(SettingActivity settingactivity) {
		activity = settingactivity;
	}

	/**
	 * Flips the gravity-sensing switch: its click count, its icon, and the stored parameters.
	 */
	@Override
	public void onClick(View view) {
		activity.toggleManual();
	}
}
