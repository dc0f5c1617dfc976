package com.util;

import android.widget.Toast;

class W90ControlBusyToast implements Runnable {
	final W90WiFiHandler handler;
	
	W90ControlBusyToast(W90WiFiHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void run() {
		// Shown when startSerial fails in W90WiFiHandler.openControlLink().
		Toast.makeText(handler.context, "Some one is controlling, you can't control!", Toast.LENGTH_LONG).show();
	}
}
