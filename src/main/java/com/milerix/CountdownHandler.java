/*
 * Handler that calls updateCountdown for each message. While what is above 1, it sends what minus
 * 1 through modeHandler after 400 ms, so a first what of 3 is followed by 2 and then 1.
 */
package com.milerix;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
	private final int delayMillis;
	final gxSelectUFOActivity activity;

	CountdownHandler(gxSelectUFOActivity activity) {
		this.activity = activity;
		delayMillis = 400;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.updateCountdown();
		if (msg.what > 1) {
			msg.what--;
			activity.modeHandler.sendEmptyMessageDelayed(msg.what, delayMillis);
		}
	}
}
