/*
 * Covers the WiFi setup screen opened from Home, with Robolectric's WifiManager shadow recording
 * the connect calls. connect broadcasts a CONNECTED network-state change for a chosen gateway.
 * openSetup keeps home and setup in fields and connect is static, so SetFHWiFiActivityTest can
 * reuse both.
 */
package com.milerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.KeyEvent;
import android.view.View;

import com.guanxu.technology.ppl_hd_drone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

/** Home, WiFi setup: scan, connect, the drone module's screen, Back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDroneSdk.class)
public class SetWiFiActivityTest {
	HomeActivity home;
	SetWiFiActivity setup;

	static ShadowWifiManager wifi() {
		return Shadows.shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE));
	}

	void openSetup() {
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.home_wifi).performClick();
		Intent next = Shadows.shadowOf(home).getNextStartedActivity();
		setup = Robolectric.buildActivity(SetWiFiActivity.class, next).setup().get();
	}

	/** The phone joins a network whose gateway is a.b.c.d. */
	static void connect(Context context, int a, int b, int c, int d) {
		DhcpInfo dhcp = new DhcpInfo();
		dhcp.gateway = a | b << 8 | c << 16 | d << 24;
		wifi().setDhcpInfo(dhcp);
		Intent intent = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		intent.putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				1, 0, true, NetworkInfo.State.CONNECTED));
		context.sendBroadcast(intent);
		// Receivers only get the broadcast once the main looper runs.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void scanShowsProgressUntilResults() {
		openSetup();
		WifiManager manager = (WifiManager) setup.getSystemService(Context.WIFI_SERVICE);
		// Wi-Fi starts off and the progress bar hidden, so the scan click has to turn both on.
		manager.setWifiEnabled(false);
		setup.progressBar.setVisibility(View.GONE);
		setup.findViewById(R.id.wifi_scan_button).performClick();
		assertTrue(manager.isWifiEnabled());
		assertEquals(View.VISIBLE, setup.progressBar.getVisibility());
		// The scan-results broadcast is what hides the progress bar and reveals the password
		// group.
		setup.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, setup.progressBar.getVisibility());
		assertEquals(View.VISIBLE, setup.findViewById(R.id.password_setting_group).getVisibility());
	}

	@Test
	public void connectJoinsTheTypedNetwork() {
		openSetup();
		setup.ssidEdit.setText("UFO-1234");
		setup.passwordEdit.setText("12345678");
		setup.findViewById(R.id.wifi_connect_button).performClick();
		WifiConfiguration joined = wifi().getWifiConfiguration(wifi().getLastEnabledNetwork().first);
		// The screen wraps SSID and key in double quotes, the form WifiConfiguration uses for
		// plain text values.
		assertEquals("\"UFO-1234\"", joined.SSID);
		assertEquals("\"12345678\"", joined.preSharedKey);
		// The pair's second element is the flag passed along with enableNetwork, expected true.
		assertTrue(wifi().getLastEnabledNetwork().second);
	}

	@Test
	public void connectionShowsNetworkAndOpensDroneScreenOnItsModule() {
		openSetup();
		WifiInfo info = ShadowWifiInfo.newInstance();
		Shadows.shadowOf(info).setSSID("UFO-1234"); // the platform reports it in quotes
		wifi().setConnectionInfo(info);
		connect(setup, 192, 168, 1, 1);
		assertEquals("UFO-1234", setup.ssidEdit.getText().toString());
		assertEquals("192.168.1.1", setup.hostEdit.getText().toString());
		assertEquals(View.GONE, setup.progressBar.getVisibility());
		assertNull(Shadows.shadowOf(setup).getNextStartedActivity());
		connect(setup, 172, 16, 10, 1);
		assertEquals(SetFHWiFiActivity.class.getName(), AlbumsTest.next(setup));
	}

	@Test
	public void backLogsOutAndReturnsHome() {
		openSetup();
		gxSelectUFOActivity.userID = 7;
		setup.findViewById(R.id.back_button).performClick();
		// logout receives the userID that was current when Back was pressed.
		assertEquals(7, ShadowDroneSdk.loggedOut);
		assertTrue(setup.isFinishing());
		assertFalse(home.isFinishing());
		openSetup();
		setup.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(setup.isFinishing());
		// userID is static and shared with other tests, so it is put back to 0.
		gxSelectUFOActivity.userID = 0;
	}
}
