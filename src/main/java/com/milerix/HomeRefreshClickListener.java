/*
 * Click handler that delegates every tap to the home activity's refresh method.
 */
package com.milerix;

import android.view.View;

class HomeRefreshClickListener implements android.view.View.OnClickListener {
	final HomeActivity activity;

	HomeRefreshClickListener(HomeActivity homeactivity) {
		activity = homeactivity;
	}

	@Override
	public void onClick(View view) {
		activity.refresh();
	}
}
