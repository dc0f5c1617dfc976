/*
 * Handler that casts each message's obj to Boolean and passes it to the activity's setViewVisible.
 */
package com.milerix;

import android.os.Handler;
import android.os.Message;

class BooleanMessageHandler extends Handler {
	final gxSelectUFOActivity activity;

	BooleanMessageHandler(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.setViewVisible((Boolean) msg.obj);
	}

}
