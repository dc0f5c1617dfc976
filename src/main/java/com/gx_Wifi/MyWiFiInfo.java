/*
 * Reads the gateway, SSID and BSSID of the current network from the system on every call, with
 * nothing cached. The WifiManager comes from the application context of GXWiFiManager.mContext, so
 * setContext must have run before any getter; the singleton holds no state.
 */
package com.gx_Wifi;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Gateway, SSID and BSSID of the network the phone is on, read from the WifiManager of the
 * context given to GXWiFiManager.setContext at each call.
 */
public class MyWiFiInfo {
	private static MyWiFiInfo instance = null;

	private MyWiFiInfo() {
	}

	public static MyWiFiInfo getInstance() {
		if (instance == null) {
			instance = new MyWiFiInfo();
		}
		return instance;
	}

	private WifiManager getWifiManager() {
		// The application context is used so the service is not tied to the lifetime of an
		// activity.
		return (WifiManager) GXWiFiManager.mContext.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * Dotted form of the DHCP gateway; DhcpInfo holds it with the first octet in the low byte, so
	 * 0x010AA8C0 gives "192.168.10.1". "0.0.0.0" when the phone has no gateway.
	 */
	public String getGateway() {
		DhcpInfo dhcpInfo = getWifiManager().getDhcpInfo();
		int gateway = (dhcpInfo == null) ? 0 : dhcpInfo.gateway;
		// >> keeps the sign, but each & 0xFF mask keeps the octet within 0–255: with 0xC0 in the
		// top byte, gateway >> 24 is 0xFFFFFFC0, and the mask gives 192.
		return (gateway & 0xFF) + "." + ((gateway >> 8) & 0xFF) + "."
				+ ((gateway >> 16) & 0xFF) + "." + ((gateway >> 24) & 0xFF);
	}

	/**
	 * The SSID without the quotes WifiInfo puts around it; "" when the phone is on no network.
	 */
	public String getSsid() {
		WifiInfo wifiInfo = getWifiManager().getConnectionInfo();
		String ssid = (wifiInfo == null) ? null : wifiInfo.getSSID();
		// Placeholders returned in place of a real name map to "", so checkConnection treats the
		// phone as off network.
		if (ssid == null || ssid.equals("<unknown ssid>") || ssid.equals("0x")) {
			return "";
		}
		// The length check stops a lone quote character, which both starts and ends with a quote,
		// from reaching substring(1, 0), which would throw.
		if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
			ssid = ssid.substring(1, ssid.length() - 1);
		}
		return ssid;
	}

	/**
	 * The access point's MAC address, "aa:bb:cc:dd:ee:ff"; null when the phone is on no network.
	 */
	public String getBssid() {
		WifiInfo wifiInfo = getWifiManager().getConnectionInfo();
		return (wifiInfo == null) ? null : wifiInfo.getBSSID();
	}
}
