/*
 * Handler that calls takePhotoAndNotify for each message. While what is above 1, it sends what
 * minus 1 through remoteHandler after 500 ms, so a first what of 3 is followed by 2 and then 1.
 */
package com.milerix;

import android.os.Handler;
import android.os.Message;

class PollingHandler extends Handler {
	private final int delayMillis;
	final gxSelectUFOActivity activity;

	PollingHandler(gxSelectUFOActivity activity) {
		this.activity = activity;
		delayMillis = 500;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.takePhotoAndNotify();
		if (msg.what > 1) {
			msg.what--;
			activity.remoteHandler.sendEmptyMessageDelayed(msg.what, delayMillis);
		}
	}
}
