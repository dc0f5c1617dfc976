/*
 * Click handler that opens a fixed web address with an ACTION_VIEW intent, leaving Android's
 * intent resolution to choose the app.
 */
package com.milerix;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ShopLinkClickListener implements android.view.View.OnClickListener {
	final HomeActivity activity;

	ShopLinkClickListener(HomeActivity homeactivity) {
		activity = homeactivity;
	}

	@Override
	public void onClick(View view) {
		Uri url = Uri.parse("https://shop.example/spare-parts/");
		Intent intent = new Intent(Intent.ACTION_VIEW, url);
		activity.startActivity(intent);
	}
}
