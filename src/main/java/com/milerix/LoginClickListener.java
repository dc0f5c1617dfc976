/*
 * Click handler that saves control mode as true in MySharedPreferences before it opens
 * gxSelectUFOActivity, so the flag is stored first.
 */
package com.milerix;

import android.view.View;

class LoginClickListener implements android.view.View.OnClickListener {
	final HomeActivity activity;

	LoginClickListener(HomeActivity homeactivity) {
		activity = homeactivity;
	}

	@Override
	public void onClick(View view) {
		MySharedPreferences mysharedpreferences = new MySharedPreferences(activity);
		mysharedpreferences.setControlMode(true);
		activity.openActivity(activity, gxSelectUFOActivity.class);
	}
}
