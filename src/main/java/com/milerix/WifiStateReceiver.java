/*
 * Routes two WiFi broadcasts to whichever screen built it. The constructor sets exactly one
 * activity field and leaves the other null, and onReceive branches on which one is set.
 * Network-state changes update that screen's views, while scan results only reach the setup
 * screen.
 */
package com.milerix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.view.View;

import com.guanxu.technology.ppl_hd_drone.R;

/**
 * WiFi broadcasts for the album chooser or the WiFi setup screen, whichever built it. The chooser
 * shows its connection prompt while no network is connected. The setup screen stops its progress
 * on scan results and on a connection; a connection to the FH module opens SetFHWiFiActivity.
 */
class WifiStateReceiver extends BroadcastReceiver {
	// The FH module's gateway, the address SetFHWiFiActivity logs in to.
	private static final String FH_GATEWAY = "172.16.10.1";

	final AlbumSelectActivity albumActivity;
	final SetWiFiActivity wifiActivity;

	WifiStateReceiver(AlbumSelectActivity activity) {
		this.albumActivity = activity;
		this.wifiActivity = null;
	}

	WifiStateReceiver(SetWiFiActivity activity) {
		this.albumActivity = null;
		this.wifiActivity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
			NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
			// A missing NetworkInfo extra counts as not connected.
			boolean connected = info != null && info.isConnected();
			if (albumActivity != null) {
				albumActivity.connectionPrompt.setVisibility(connected ? View.GONE : View.VISIBLE);
			} else if (connected) {
				// The gateway is read once and used both for the host field and for the FH check
				// below.
				String gateway = wifiActivity.getGatewayAddress();
				wifiActivity.progressBar.setVisibility(View.GONE);
				wifiActivity.ssidEdit.setText(wifiActivity.getCurrentSsid());
				wifiActivity.hostEdit.setText(gateway);
				if (FH_GATEWAY.equals(gateway)) {
					wifiActivity.startActivity(new Intent(wifiActivity, SetFHWiFiActivity.class));
					// Finishing after the start takes the setup screen off the back stack.
					wifiActivity.finish();
				}
			}
		} else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action) && wifiActivity != null) {
			wifiActivity.progressBar.setVisibility(View.GONE);
			wifiActivity.findViewById(R.id.password_setting_group).setVisibility(View.VISIBLE);
		}
	}
}
