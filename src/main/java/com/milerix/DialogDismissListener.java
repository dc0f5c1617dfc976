/*
 * Dialog button handler that closes the dialog it is attached to, whichever button index it
 * receives.
 */
package com.milerix;

import android.content.DialogInterface;

class DialogDismissListener implements android.content.DialogInterface.OnClickListener {
	final gxSelectUFOActivity activity;

	DialogDismissListener(gxSelectUFOActivity gxselectufoactivity) {
		activity = gxselectufoactivity;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
	}
}
