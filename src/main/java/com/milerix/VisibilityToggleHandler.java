package com.milerix;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class VisibilityToggleHandler extends Handler {
	final gxSelectUFOActivity activity;

	VisibilityToggleHandler(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// msg.obj must be a non-null Boolean. INVISIBLE, unlike GONE, keeps the icons' layout
		// space while hidden.
		boolean visible = (Boolean) msg.obj;
		if (visible) {
			activity.batteryIconA.setVisibility(View.VISIBLE);
			activity.batteryIconB.setVisibility(View.VISIBLE);
		} else {
			activity.batteryIconA.setVisibility(View.INVISIBLE);
			activity.batteryIconB.setVisibility(View.INVISIBLE);
		}
	}
}
