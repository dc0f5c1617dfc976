/*
 * Dialog button handler with the same behaviour: pressing its button closes the dialog and leaves
 * activity state unchanged.
 */
package com.milerix;

import android.content.DialogInterface;

class DialogDismissListenerAlt implements android.content.DialogInterface.OnClickListener {
	final gxSelectUFOActivity activity;
	
	
	DialogDismissListenerAlt(gxSelectUFOActivity gxselectufoactivity) {
		activity = gxselectufoactivity;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
	}
}
