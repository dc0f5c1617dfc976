/*
 * Click handler that opens gxSelectUFOActivity through openActivity and leaves the stored control
 * mode untouched.
 */
package com.milerix;

import android.view.View;

class OpenSelectListener implements android.view.View.OnClickListener {
	final HomeActivity activity;

	OpenSelectListener(HomeActivity homeactivity) {
		activity = homeactivity;
	}

	@Override
	public void onClick(View view) {
		activity.openActivity(activity, gxSelectUFOActivity.class);
	}
}
