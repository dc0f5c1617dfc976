package com.milerix;

import android.os.Handler;
import android.os.Message;

/**
 * The splash screen's handler. ProgressTicker sends it one message per tick with the count in
 * arg1; the splash forwards to HomeActivity on its own, so the ticks only reach the activity here.
 */
class StartHandler extends Handler {
	final StartActivity activity;

	StartHandler(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
