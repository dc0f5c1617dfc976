// Stand-in for the vendor's W60 camera client (com.czy.clientW60), a device library that no
// registry serves. Only the members the app calls; no device is reached.
package com.czy;

import android.content.Context;

public class clientW60 extends clientBase {
	public clientW60(Context context) {
	}

	/** The client library is there, so the app sets the device up; the device answers nothing. */
	public boolean isAvailable() {
		return true;
	}

	public void reset() {
	}

	public int getMaxFileCount() {
		return 0;
	}
}
