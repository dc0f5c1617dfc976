// Stand-in for the vendor's W60K camera client (com.czy.clientW60K), a clientW60 variant from a
// device library that no registry serves. No device is reached.
package com.czy;

import android.content.Context;

public class clientW60K extends clientW60 {
	public clientW60K(Context context) {
		super(context);
	}
}
