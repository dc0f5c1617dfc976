/*
 * Reuses all of W60WiFiHandler and only swaps the client, so every client call goes to a
 * clientW60K.
 */
package com.util;

import android.content.Context;

import com.czy.clientW60K;

public class W60KWiFiHandler extends W60WiFiHandler {
	public W60KWiFiHandler(Context context, int type) {
		super(context, type);
		// setClient replaces the clientW60 that the parent constructor has already created.
		this.setClient(new clientW60K(context));
	}
	
}
