/*
 * Handler that shows both stick range views when the message's Boolean obj is true and makes them
 * INVISIBLE otherwise, so they keep their layout space while hidden.
 */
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
		boolean visible = (Boolean) msg.obj;
		if (visible) {
			activity.leftStickRange.setVisibility(View.VISIBLE);
			activity.rightStickRange.setVisibility(View.VISIBLE);
		} else {
			activity.leftStickRange.setVisibility(View.INVISIBLE);
			activity.rightStickRange.setVisibility(View.INVISIBLE);
		}
	}
}
