/*
 * Builds a network entry from the two fields, adds it to the system's saved networks and asks WiFi
 * to join it, showing the progress bar meanwhile.
 */
package com.milerix;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.view.View;

/**
 * Joins the network typed in the SSID and password fields: an empty password joins an open
 * network, any other a WPA one. The progress bar shows until WifiStateReceiver sees the
 * connection.
 */
class WifiConnectListener implements View.OnClickListener {
	final SetWiFiActivity activity;

	WifiConnectListener(SetWiFiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String ssid = activity.ssidEdit.getText().toString();
		String password = activity.passwordEdit.getText().toString();
		// An empty SSID does nothing at all, not even show the progress bar.
		if (ssid.length() == 0) {
			return;
		}
		WifiConfiguration config = new WifiConfiguration();
		// WifiConfiguration takes a plain-text SSID and key wrapped in double quotes, so a typed
		// MyNet is stored as "MyNet" with the quotes; an unquoted value would be read as hex.
		config.SSID = "\"" + ssid + "\"";
		if (password.length() == 0) {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		} else {
			config.preSharedKey = "\"" + password + "\"";
		}
		WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// addNetwork returns the new entry's id, or -1 when the system refuses it.
		int networkId = wifiManager.addNetwork(config);
		activity.progressBar.setVisibility(View.VISIBLE);
		// true leaves the other saved networks disabled, so the phone joins this one.
		wifiManager.enableNetwork(networkId, true);
		wifiManager.reconnect();
	}
}
