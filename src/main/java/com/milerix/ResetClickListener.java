/*
 * Hands every click to SettingActivity.requestReset; this listener changes no values itself and
 * keeps only the screen reference.
 */
package com.milerix;

import android.view.View;

class ResetClickListener implements android.view.View.OnClickListener {
	final SettingActivity activity;

	ResetClickListener(SettingActivity settingactivity) {
		activity = settingactivity;
	}

	/**
	 * Asks before resetting; ResetOkListener and ResetCancelListener answer the dialog.
	 */
	@Override
	public void onClick(View view) {
		activity.requestReset();
	}
}
