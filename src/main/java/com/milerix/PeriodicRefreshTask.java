/*
 * Runnable that sends a what=1 message to statusHandler unless the shared seeking flag is set,
 * then posts refreshTask on refreshHandler again 200 ms later.
 */
package com.milerix;

import android.os.Message;

class PeriodicRefreshTask implements Runnable {
	final gxSelectUFOActivity activity;

	PeriodicRefreshTask(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!gxSelectUFOActivity.seeking) {
			Message message = activity.statusHandler.obtainMessage();
			message.what = 1;
			activity.statusHandler.sendMessage(message);
		}
		activity.refreshHandler.postDelayed(activity.refreshTask, 200);
	}
}
