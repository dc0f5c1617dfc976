// Stand-in for the vendor's Anyka camera client (com.czy.clientAnyka), a device library that no
// registry serves. Only the members the app calls; no device is reached.
package com.czy;

import android.content.Context;

public class clientAnyka extends clientBase {
	public clientAnyka(Context context) {
	}
}
