/*
 * Asks the system WiFi to scan, turning WiFi on first if it is off, and shows the progress bar;
 * the results arrive later by broadcast, not from this call.
 */
package com.milerix;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.View;

/**
 * Starts a WiFi scan, turning WiFi on first when it is off. The progress bar shows until
 * WifiStateReceiver gets the results.
 */
class WifiScanListener implements View.OnClickListener {
	final SetWiFiActivity activity;

	WifiScanListener(SetWiFiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}
		activity.progressBar.setVisibility(View.VISIBLE);
		// startScan only requests a scan; the system decides when it runs or whether it is
		// allowed, and its boolean result is not checked here.
		wifiManager.startScan();
	}
}
