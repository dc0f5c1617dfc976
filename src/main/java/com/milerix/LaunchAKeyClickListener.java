/*
 * Sets activity.pendingReset on every press and never clears it, so a second press before the flag
 * is cleared changes nothing.
 */
package com.milerix;

import android.view.View;

/**
 * One-key launch button of the SD-card product: raises the one-shot flag that the next control
 * frame carries (SerialSendThread clears it once sent).
 */
class LaunchAKeyClickListener implements View.OnClickListener {
	final gxSelectUFOActivity activity;

	LaunchAKeyClickListener(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pendingReset = true;
	}
}
