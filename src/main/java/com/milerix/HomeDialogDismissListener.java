/*
 * Button handler for home-screen dialogs that dismisses the dialog, whatever button index it
 * receives.
 */
package com.milerix;

import android.content.DialogInterface;

class HomeDialogDismissListener implements android.content.DialogInterface.OnClickListener {
	final HomeActivity activity;

	HomeDialogDismissListener(HomeActivity homeactivity1) {
		activity = homeactivity1;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
	}
}
