/*
 * Mirror of the login handler: it saves control mode as false in MySharedPreferences, then opens
 * the same gxSelectUFOActivity screen.
 */
package com.milerix;

import android.view.View;

class LogoutClickListener implements android.view.View.OnClickListener {
	final HomeActivity activity;

	LogoutClickListener(HomeActivity homeactivity) {
		activity = homeactivity;
	}

	@Override
	public void onClick(View view) {
		MySharedPreferences mysharedpreferences = new MySharedPreferences(activity);
		mysharedpreferences.setControlMode(false);
		activity.openActivity(activity, gxSelectUFOActivity.class);
	}
}
