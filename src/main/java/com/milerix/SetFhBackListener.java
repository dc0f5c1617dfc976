/*
 * Ends the drone session held in the shared userID, then resets userID to 0 so later calls see no
 * session; logout runs first because it needs the old value. Then it closes this screen and opens
 * HomeActivity.
 */
package com.milerix;

import android.content.Intent;
import android.view.View;

/**
 * Back button of the drone WiFi screen: like the Back key, logs out, clears userID and returns to
 * HomeActivity.
 */
class SetFhBackListener implements View.OnClickListener {
	final SetFHWiFiActivity activity;

	SetFhBackListener(SetFHWiFiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		gxSelectUFOActivity.logout(gxSelectUFOActivity.userID);
		gxSelectUFOActivity.userID = 0;
		activity.finish();
		activity.startActivity(new Intent(activity, HomeActivity.class));
	}
}
