// Stand-in for the vendor's MJX camera client (com.czy.clientMJX), a device library that no
// registry serves. Only the members the app calls; no device is reached.
package com.czy;

import android.content.Context;

public class clientMJX extends clientBase {
	public clientMJX(Context context) {
	}

	public void setAddress(String host, int port) {
	}
}
