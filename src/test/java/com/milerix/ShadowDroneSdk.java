/*
 * Every field is static, so a value set by one test stays for the next unless that test sets it
 * again, as openDroneWifi does for ssid and psk.
 */
package com.milerix;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stands in for the drone behind the flight screen's native calls that the album and WiFi screens
 * make: it holds a WiFi name, a password and an SD card listing, takes new values and
 * notes a logout.
 */
@Implements(gxSelectUFOActivity.class)
public class ShadowDroneSdk extends ShadowActivity {
	static String ssid;
	static String psk;
	static String[] sdRecords;
	/**
	 * -1 until logout is called; after that it holds the last connectFlag passed.
	 */
	static int loggedOut = -1;

	@Implementation
	protected static int logout(int connectFlag) {
		loggedOut = connectFlag;
		return 0;
	}

	@Implementation
	protected static String getWifiSSID(int connectFlag) {
		return ssid;
	}

	@Implementation
	protected static String getWifiPSK(int connectFlag) {
		return psk;
	}

	@Implementation
	protected static boolean setWifiSSID(int connectFlag, String value) {
		ssid = value;
		return true;
	}

	@Implementation
	protected static boolean setWifiPSK(int connectFlag, String value) {
		psk = value;
		return true;
	}

	@Implementation
	protected static String[] getRecordListANYKA() {
		// Returns whatever array a test put in sdRecords, or null if none was set.
		return sdRecords;
	}
}
