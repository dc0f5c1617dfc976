/*
 * Dialog button handler that asks the activity to show its formatting dialog, chaining one dialog
 * into the next.
 */
package com.milerix;

import android.content.DialogInterface;

class DialogPositiveListener implements android.content.DialogInterface.OnClickListener {
	final gxSelectUFOActivity activity;

	DialogPositiveListener(gxSelectUFOActivity gxselectufoactivity) {
		activity = gxselectufoactivity;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		activity.showFormattingDialog();
	}
}
