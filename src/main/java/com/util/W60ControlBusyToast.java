/*
 * Shows a long Toast on the handler's context saying someone else holds control; it is posted to
 * the activity's uiHandler, so it runs on that handler's thread.
 */
package com.util;

import android.widget.Toast;

class W60ControlBusyToast implements Runnable {
	final W60WiFiHandler handler;
	
	W60ControlBusyToast(W60WiFiHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void run() {
		// Shown when startSerial fails in W60WiFiHandler.openControlLink().
		Toast.makeText(handler.context, "Some one is controlling, you can't control!", Toast.LENGTH_LONG).show();
	}
};
