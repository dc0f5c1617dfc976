/*
 * Runnable that reads the SD format state. State 1 stops the format and dismisses formatDialog.
 * State 2 posts formatRunnable again. Any other value shows a failure toast and dismisses the
 * dialog. formatRequested stays set only in state 2.
 */
package com.milerix;

import android.widget.Toast;

class SdFormatCheckTask implements Runnable {
	final gxSelectUFOActivity activity;

	SdFormatCheckTask(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		switch (activity.wifiManager.getSdFormatState()) {
		case 1:
			activity.wifiManager.stopSdFormat();
			activity.formatRequested = false;
			activity.formatDialog.dismiss();
			break;
		case 2:
			// still formatting: check again in a second
			activity.formatRequested = true;
			activity.formatHandler.postDelayed(
					activity.formatRunnable, 1000);
			break;
		default:
			activity.formatRequested = false;
			Toast.makeText(
					gxSelectUFOActivity.context,
					"Format failed! Please restart device and check the sd card installing. ",
					Toast.LENGTH_LONG).show();
			activity.formatDialog.dismiss();
			break;
		}
	}
}
