/*
 * GXWiFiManager listener tied to the activity; its connect, disconnect and scan-finished callbacks
 * all do nothing when called.
 */
package com.milerix;

import com.gx_Wifi.GXWiFiManager;

class WiFiStateListener implements GXWiFiManager.WiFiListener {
	final gxSelectUFOActivity activity;

	WiFiStateListener(gxSelectUFOActivity gxselectufoactivity) {
		activity = gxselectufoactivity;
	}

	@Override
	public void onDisconnected() {
	}

	@Override
	public void onConnected() {
	}

	@Override
	public void onScanFinished() {	
	}
}
