/*
 * Dialog button handler that only sets the activity's dialogShowing flag back to false; it makes
 * no call on the dialog itself.
 */
package com.milerix;

import android.content.DialogInterface;

class DialogFlagResetListener implements android.content.DialogInterface.OnClickListener {
	final gxSelectUFOActivity activity;

	DialogFlagResetListener(gxSelectUFOActivity gxselectufoactivity) {
		activity = gxselectufoactivity;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		activity.dialogShowing = false;
	}
}
