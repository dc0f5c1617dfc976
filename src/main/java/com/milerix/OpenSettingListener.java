/*
 * Click handler that opens SettingActivity through the home activity's openActivity helper.
 */
package com.milerix;

import android.view.View;

class OpenSettingListener implements android.view.View.OnClickListener {
	final HomeActivity activity; 
	
	
	OpenSettingListener(HomeActivity homeactivity) {
		activity = homeactivity;
	}

	@Override
	public void onClick(View view) {
		activity.openActivity(activity, SettingActivity.class);
	}
}
