/*
 * Positive answer of the reset dialog: it sets the screen's three trim fields to TRIM_CENTER and
 * writes all five parameter slots in one commit.
 */
package com.milerix;

import android.content.DialogInterface;

class ResetOkListener implements android.content.DialogInterface.OnClickListener {
	final SettingActivity activity;

	ResetOkListener(SettingActivity settingactivity) {
		activity = settingactivity;
	}

	/**
	 * Puts the pitch, yaw and roll trims back to their centre and stores the parameters; the
	 * auto-save and gravity switches keep their state.
	 */
	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		activity.pitchTrim = MySharedPreferences.TRIM_CENTER;
		activity.yawTrim = MySharedPreferences.TRIM_CENTER;
		activity.rollTrim = MySharedPreferences.TRIM_CENTER;
		// The fields are set first so the stored values and the screen's values match; a pitch
		// trim of 60, for example, becomes 48 both on the screen and in slot 2.
		activity.preferences.saveParams(activity.autoSaveValue, activity.manualValue, activity.pitchTrim, activity.yawTrim, activity.rollTrim);
		dialoginterface.dismiss();
	}
}
