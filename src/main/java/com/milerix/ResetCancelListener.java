/*
 * Negative answer of the reset dialog: it cancels the dialog and changes nothing, and the screen
 * passed in is not kept.
 */
package com.milerix;

import android.content.DialogInterface;

class ResetCancelListener implements android.content.DialogInterface.OnClickListener {
	ResetCancelListener(SettingActivity settingactivity) {
	}

	/**
	 * Closes the dialog; the stored parameters stay as they are.
	 */
	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.cancel();
	}
}
