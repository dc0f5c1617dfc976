/*
 * Edits the remote Wi-Fi name and password over a session opened through gxSelectUFOActivity's
 * static API. initViews initialises the API and logs in, then stores the handle in the shared
 * static userID. It then fills both edit boxes with the SSID and PSK read under that handle. The
 * three save buttons are handled by listener classes built with this activity. The Back key logs
 * out, clears userID and opens HomeActivity.
 */
package com.milerix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.guanxu.technology.ppl_hd_drone.R;

public class SetFHWiFiActivity extends Activity
{
	private String wifiSsid;
	private String wifiPsk;
	/**
	 * These are package-private, so other classes in com.milerix, such as the listeners given this
	 * activity, can read what the user typed.
	 */
	EditText wifiNameEdit;
	EditText wifiPasswordEdit;
	private Button saveWifiNameButton;
	private Button saveWifiPasswordButton;
	private Button saveNamePasswordButton;
	private ImageView backButton;
	private View.OnClickListener backListener = new com.milerix.SetFhBackListener(this);
	private View.OnClickListener savePasswordListener = new com.milerix.SavePasswordListener(this);
	private View.OnClickListener saveWifiNameListener = new com.milerix.SaveWifiNameListener(this);
	private View.OnClickListener saveNamePasswordListener = new com.milerix.SaveNamePasswordListener(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.set_wifi_dialog_view);
		initViews();
	}

	private void initViews() {
		// apiInit must run before login. login's result is kept in the static userID, which the
		// two getters below and any later logout use.
		gxSelectUFOActivity.apiInit(0);
		gxSelectUFOActivity.userID = gxSelectUFOActivity.login("172.16.10.1", 8888, "example_user", "PASSWORD_PLACEHOLDER");
		saveWifiNameButton = ((Button)findViewById(R.id.save_wifi_name));
		saveWifiPasswordButton = ((Button)findViewById(R.id.save_wifi_password));
		this.saveNamePasswordButton = ((Button)findViewById(R.id.save_name_password));
		saveWifiNameButton.setOnClickListener(saveWifiNameListener);
		saveWifiPasswordButton.setOnClickListener(savePasswordListener);
		this.saveNamePasswordButton.setOnClickListener(saveNamePasswordListener);
		wifiNameEdit = ((EditText)findViewById(R.id.edit_wifi_name));
		wifiPasswordEdit = ((EditText)findViewById(R.id.edit_wifi_password));
		// Both reads use the handle just stored, whatever value login returned, and the results
		// are copied straight into the edit boxes.
		wifiSsid = gxSelectUFOActivity.getWifiSSID(gxSelectUFOActivity.userID);
		wifiPsk = gxSelectUFOActivity.getWifiPSK(gxSelectUFOActivity.userID);
		wifiNameEdit.setText(wifiSsid);
		wifiPasswordEdit.setText(wifiPsk);
		backButton = ((ImageView)findViewById(R.id.back_button));
		backButton.setOnClickListener(backListener);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The session is logged out and userID cleared to 0 before
		// HomeActivity opens, and super still receives the key afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			gxSelectUFOActivity.logout(gxSelectUFOActivity.userID);
			gxSelectUFOActivity.userID = 0;
			finish();
			startActivity(new Intent(this, HomeActivity.class));
		}
		return super.onKeyDown(keyCode, event);
	}
}
