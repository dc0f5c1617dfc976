// Stand-in for the vendor's W90 camera client (com.czy.clientW90), a device library that no
// registry serves. Only the members the app calls; no device is reached.
package com.czy;

import android.content.Context;

public class clientW90 extends clientW60 {
	public clientW90(Context context) {
		super(context);
	}

	@Override
	public boolean isAvailable() {
		return false;
	}
}
