package com.util;

import android.widget.Toast;

class W60ControlBusyToast implements Runnable {
	final W60WiFiHandler cb;
	
	W60ControlBusyToast(W60WiFiHandler pspw) {
		cb = pspw;
	}
	
	@Override
	public void run() {
		// Shown when startSerial fails in W60WiFiHandler.openControlLink().
		Toast.makeText(cb.context, "Some one is controlling, you can't control!", Toast.LENGTH_LONG).show();
	}
};
