/*
 * Click handler that starts SetWiFiActivity with an explicit Intent rather than through the home
 * activity's openActivity helper.
 */
package com.milerix;

import android.content.Intent;
import android.view.View;

class OpenWiFiSettingsListener implements android.view.View.OnClickListener {
	final HomeActivity activity;
	
	
	OpenWiFiSettingsListener(HomeActivity homeactivity) {
		activity = homeactivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, SetWiFiActivity.class);
		activity.startActivity(intent);
	}
}
