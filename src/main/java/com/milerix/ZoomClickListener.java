/*
 * Click handler that closes the menu panel and sets zoom to the opposite of what getZoom reports.
 */
package com.milerix;

import android.view.View;

class ZoomClickListener implements View.OnClickListener {
	final gxSelectUFOActivity activity;

	ZoomClickListener(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissMenuPanel();
		if(gxSelectUFOActivity.getZoom()){
			gxSelectUFOActivity.setZoom(false);
		} else {
			gxSelectUFOActivity.setZoom(true);
		}
		
	}
}
