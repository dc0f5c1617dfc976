/*
 * Click handler that opens InstructionActivity through the home activity's openActivity helper.
 */
package com.milerix;

import android.view.View;

class OpenInstructionListener implements android.view.View.OnClickListener {
	final HomeActivity activity;
	
	
	OpenInstructionListener(HomeActivity homeactivity) {
		activity = homeactivity;
	}

	@Override
	public void onClick(View view) {
		activity.openActivity(activity, InstructionActivity.class);
	}
}
