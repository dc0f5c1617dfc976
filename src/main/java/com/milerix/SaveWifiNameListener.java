/*
 * Sends the name field to the drone for the logged-in session and reports the drone's answer in a
 * short toast; the password field is not read.
 */
package com.milerix;

import android.view.View;
import android.widget.Toast;

import com.guanxu.technology.ppl_hd_drone.R;
import com.util.language.StringsFollowLanguage;

/**
 * Writes the typed name to the drone as its WiFi SSID and tells whether the drone took it.
 */
class SaveWifiNameListener implements View.OnClickListener {
	final SetFHWiFiActivity activity;

	SaveWifiNameListener(SetFHWiFiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String name = activity.wifiNameEdit.getText().toString();
		// An empty name stops here with its own toast; a name of only spaces is not trimmed and
		// goes to the drone as typed.
		if (name.length() == 0) {
			Toast.makeText(activity, StringsFollowLanguage.getString(R.string.fh_wifi_name_empty), Toast.LENGTH_SHORT).show();
			return;
		}
		boolean saved = gxSelectUFOActivity.setWifiSSID(gxSelectUFOActivity.userID, name);
		Toast.makeText(activity, StringsFollowLanguage.getString(saved ? R.string.fh_wifi_saved : R.string.fh_wifi_save_failed), Toast.LENGTH_SHORT).show();
	}
}
