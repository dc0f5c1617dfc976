/*
 * Runs once after layout: it removes itself, then gives both expand popups the measured width of
 * expandButton, which is only known after layout.
 */
package com.milerix;

import android.view.ViewTreeObserver;

class PopupSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final gxSelectUFOActivity activity;

	PopupSizeLayoutListener(gxSelectUFOActivity gxselectufoactivity) {
		activity = gxselectufoactivity;
	}

	@Override
	public void onGlobalLayout() {
		activity.expandButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		activity.expandPopup.setWidth(activity.expandButton.getWidth());
		activity.expandSecondPopup.setWidth(activity.expandButton.getWidth());
	}
}
