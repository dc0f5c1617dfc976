/*
 * Sends the password field to the drone for the logged-in session and reports the drone's answer
 * in a short toast; the name field is not read.
 */
package com.milerix;

import android.view.View;
import android.widget.Toast;

import com.guanxu.technology.ppl_hd_drone.R;
import com.util.language.StringsFollowLanguage;

/**
 * Writes the typed password to the drone as its WiFi password and tells whether the drone took it.
 */
class SavePasswordListener implements View.OnClickListener {
	final SetFHWiFiActivity activity;

	SavePasswordListener(SetFHWiFiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String password = activity.wifiPasswordEdit.getText().toString();
		// An empty field stops here with its own toast and nothing is sent; a field of only spaces
		// counts as text and is sent.
		if (password.length() == 0) {
			Toast.makeText(activity, StringsFollowLanguage.getString(R.string.fh_wifi_password_empty), Toast.LENGTH_SHORT).show();
			return;
		}
		boolean saved = gxSelectUFOActivity.setWifiPSK(gxSelectUFOActivity.userID, password);
		Toast.makeText(activity, StringsFollowLanguage.getString(saved ? R.string.fh_wifi_saved : R.string.fh_wifi_save_failed), Toast.LENGTH_SHORT).show();
	}
}
