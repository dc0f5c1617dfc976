// Stand-in for the vendor's BW camera client (com.czy.clientBW), a device library that no
// registry serves. The app only builds it.
package com.czy;

import android.content.Context;

public class clientBW {
	public clientBW(Context context) {
	}
}
