/*
 * Handler that passes each message's Boolean obj to setBackgdVisible, then hides statusView with
 * GONE whenever that view exists, whatever the Boolean was.
 */
package com.milerix;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class StatusUpdateHandler extends Handler {
	final gxSelectUFOActivity activity;

	StatusUpdateHandler(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.setBackgdVisible((Boolean) msg.obj);
		if (activity.statusView != null) {
			activity.statusView.setVisibility(View.GONE);
		}
	}
}
