package com.util;

import android.widget.Toast;

class W90ControlBusyToast implements Runnable {
	final W90WiFiHandler cb;
	
	W90ControlBusyToast(W90WiFiHandler pspw) {
		cb = pspw;
	}
	
	@Override
	public void run() {
		// Shown when startSerial fails in W90WiFiHandler.openControlLink().
		Toast.makeText(cb.context, "Some one is controlling, you can't control!", Toast.LENGTH_LONG).show();
	}
}
