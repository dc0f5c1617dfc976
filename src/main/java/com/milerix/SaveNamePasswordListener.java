/*
 * Checks both fields, then sends the name and the password to the drone using the shared session's
 * userID, and shows one toast for both results.
 */
package com.milerix;

import android.view.View;
import android.widget.Toast;

import com.guanxu.technology.ppl_hd_drone.R;
import com.util.language.StringsFollowLanguage;

/**
 * Writes both the typed name and the typed password to the drone; saved only when it took both.
 */
class SaveNamePasswordListener implements View.OnClickListener {
	final SetFHWiFiActivity activity;

	SaveNamePasswordListener(SetFHWiFiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String name = activity.wifiNameEdit.getText().toString();
		String password = activity.wifiPasswordEdit.getText().toString();
		// The name is checked before the password, so with both fields empty only the name toast
		// shows and nothing is sent.
		if (name.length() == 0) {
			Toast.makeText(activity, StringsFollowLanguage.getString(R.string.fh_wifi_name_empty), Toast.LENGTH_SHORT).show();
			return;
		}
		if (password.length() == 0) {
			Toast.makeText(activity, StringsFollowLanguage.getString(R.string.fh_wifi_password_empty), Toast.LENGTH_SHORT).show();
			return;
		}
		// The non-short-circuit & makes setWifiPSK run even when setWifiSSID fails; saved is true
		// only if both calls return true.
		boolean saved = gxSelectUFOActivity.setWifiSSID(gxSelectUFOActivity.userID, name)
				& gxSelectUFOActivity.setWifiPSK(gxSelectUFOActivity.userID, password);
		Toast.makeText(activity, StringsFollowLanguage.getString(saved ? R.string.fh_wifi_saved : R.string.fh_wifi_save_failed), Toast.LENGTH_SHORT).show();
	}
}
