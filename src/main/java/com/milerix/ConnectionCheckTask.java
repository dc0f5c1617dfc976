/*
 * Runnable that logs the current SSID and calls showPreview when the activity has no wifiManager
 * or its wifiInfo reports an empty SSID.
 */
package com.milerix;

import android.util.Log;

import com.gx_Wifi.GXWiFiManager;

class ConnectionCheckTask implements Runnable {
	final gxSelectUFOActivity activity;

	ConnectionCheckTask(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Log.e("", "gxSelectUFOActivity handler " + GXWiFiManager.currentSsid);
		if (activity.wifiManager == null
				|| activity.wifiInfo.getSsid().equals(""))
			activity.showPreview();
	}
}
