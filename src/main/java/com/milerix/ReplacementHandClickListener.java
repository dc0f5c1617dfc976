/*
 * Forwards every click on its view to SettingActivity.toggleReplacementHand; the listener holds
 * only the screen reference and no state of its own.
 */
package com.milerix;

import android.view.View;

class ReplacementHandClickListener implements android.view.View.OnClickListener {
	final SettingActivity activity;

	ReplacementHandClickListener(SettingActivity settingactivity) {
		activity = settingactivity;
	}

	/**
	 * Flips the right-hand (swapped sticks) switch and stores its state.
	 */
	@Override
	public void onClick(View view) {
		activity.toggleReplacementHand();
	}
}
