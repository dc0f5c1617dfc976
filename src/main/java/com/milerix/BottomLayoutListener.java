/*
 * One-shot layout callback: once cameraView2 is laid out, it unregisters itself and hands the
 * view's bottom edge to the rudder. It then lays out the fixed views, adding the landscape layout
 * for one product name.
 */
package com.milerix;

import android.view.ViewTreeObserver;

import com.telnotra.AppConfig;

class BottomLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final gxSelectUFOActivity activity;

	BottomLayoutListener(gxSelectUFOActivity gxselectufoactivity) {
		activity = gxselectufoactivity;
	}

	@Override
	public void onGlobalLayout() {
		activity.cameraView2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		int height = activity.cameraView2.getMeasuredHeight();
		int bottom = activity.cameraView2.getBottom();
		activity.rudder.setBottom(bottom);
		activity.layoutFixedViews();
		if (AppConfig.productName == "RASTAR_WIFIUFO")
			activity.layoutLandscapeViews(height);
	}
}
