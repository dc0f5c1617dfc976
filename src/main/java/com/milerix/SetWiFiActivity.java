/*
 * Shows a Wi-Fi form with SSID, password and host fields plus scan and connect buttons, and
 * listens for the platform's Wi-Fi broadcasts while the activity lives. The back, scan and connect
 * buttons and the broadcast receiver are separate classes built with this activity. They can reach
 * its package-level fields, such as the edit boxes, the progress bar and the handler. Two helpers
 * read the current connection: the SSID without its quotes, and the DHCP gateway as dotted text.
 * The Back key logs out the session in gxSelectUFOActivity.userID and closes the screen.
 */
package com.milerix;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.guanxu.technology.ppl_hd_drone.R;

public class SetWiFiActivity extends Activity
{
	EditText ssidEdit;
	EditText passwordEdit;
	EditText hostEdit;
	/**
	 * Created while the activity object is built on the main thread, so anything posted to it runs
	 * on the UI thread.
	 */
	Handler handler = new Handler();
	ProgressBar progressBar;
	Button scanButton;
	Button connectButton;
	private ImageView backButton;
	private final boolean autoConnect = true;
	private final boolean hiddenNetwork = false;
	private final boolean keepScanning = true;
	private View.OnClickListener backListener = new WifiBackListener(this);
	View.OnClickListener scanListener = new WifiScanListener(this);
	View.OnClickListener connectListener = new WifiConnectListener(this);
	private BroadcastReceiver wifiStateReceiver = new WifiStateReceiver(this);
	private final int requestCode = 1;
	private final int hiddenVisibility = View.GONE;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.set_wifi);
		initViews();
		// The receiver is registered after initViews and removed in onDestroy. Keep the two
		// paired, since unregistering a receiver that was never registered throws
		// IllegalArgumentException.
		IntentFilter filter = new IntentFilter();
		// These seven actions cover the connection, scan results, saved network ids, supplicant,
		// signal strength and Wi-Fi on/off changes, and all go to the one receiver.
		filter.addAction("android.net.wifi.STATE_CHANGE");
		filter.addAction("android.net.wifi.SCAN_RESULTS");
		filter.addAction("android.net.wifi.NETWORK_IDS_CHANGED");
		filter.addAction("android.net.wifi.supplicant.CONNECTION_CHANGE");
		filter.addAction("android.net.wifi.supplicant.STATE_CHANGE");
		filter.addAction("android.net.wifi.RSSI_CHANGED");
		filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
		registerReceiver(this.wifiStateReceiver, filter);
	}

	private void initViews() {
		// Only the group is hidden. passwordEdit is still looked up below and can still be read.
		findViewById(R.id.password_setting_group).setVisibility(View.GONE);
		backButton = ((ImageView)findViewById(R.id.back_button));
		backButton.setOnClickListener(backListener);
		progressBar = ((ProgressBar)findViewById(R.id.progress_bar));
		// The progress bar is visible from the start, and nothing in this class hides it again.
		progressBar.setVisibility(View.VISIBLE);
		ssidEdit = ((EditText)findViewById(R.id.wifi_ssid));
		passwordEdit = ((EditText)findViewById(R.id.wifi_password));
		hostEdit = ((EditText)findViewById(R.id.wifi_host));
		scanButton = ((Button)findViewById(R.id.wifi_scan_button));
		scanButton.setOnClickListener(scanListener);
		connectButton = ((Button)findViewById(R.id.wifi_connect_button));
		connectButton.setOnClickListener(connectListener);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// The shared session is logged out before this screen
			// closes.
			gxSelectUFOActivity.logout(gxSelectUFOActivity.userID);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	public String getCurrentSsid() {
		WifiManager mWifiManager = (WifiManager)getSystemService(WIFI_SERVICE);
		WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
		String ssid = mWifiInfo.getSSID();
		// A quoted name such as "Cam", quotes included, comes back as Cam. A name lacking either
		// quote is returned unchanged.
		if (ssid.startsWith("\"") && ssid.endsWith("\""))
			ssid = ssid.substring(1, ssid.length() - 1);
		return ssid;
	}

	final String getGatewayAddress() {
		WifiManager wifiManager = (WifiManager)getSystemService(WIFI_SERVICE);
		DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
		// DhcpInfo.gateway is an int. Each shift below is masked with 0xFF, so sign extension
		// never reaches the output.
		long longAddress = dhcpInfo.gateway;
		// the gateway address is stored with its lowest byte first
		StringBuffer sb = new StringBuffer();
		sb.append(String.valueOf((int)(longAddress & 0xFF)));
		sb.append('.');
		sb.append(String.valueOf((int)(longAddress >> 8 & 0xFF)));
		sb.append('.');
		sb.append(String.valueOf((int)(longAddress >> 16 & 0xFF)));
		sb.append('.');
		sb.append(String.valueOf((int)(longAddress >> 24 & 0xFF)));
		return sb.toString();
	}

	protected void onDestroy()
	{
		super.onDestroy();
		unregisterReceiver(this.wifiStateReceiver);
	}
}
