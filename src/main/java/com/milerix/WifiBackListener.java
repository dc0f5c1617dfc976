/*
 * Logs out the session in the shared userID and finishes; unlike the FH screen's back, it leaves
 * userID unchanged and starts no screen.
 */
package com.milerix;

import android.view.View;

/**
 * Back button of the WiFi setup screen: like the Back key, logs the shared session out and closes
 * the screen, which uncovers Home.
 */
class WifiBackListener implements View.OnClickListener {
	final SetWiFiActivity activity;

	WifiBackListener(SetWiFiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		gxSelectUFOActivity.logout(gxSelectUFOActivity.userID);
		activity.finish();
	}
}
