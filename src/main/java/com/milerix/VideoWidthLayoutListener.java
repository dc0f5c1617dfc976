/*
 * One-shot layout callback that lines recordSdIcon up with focusButton through the activity's
 * shared layoutParams field. The icon's left margin becomes the button's left edge, and its width
 * becomes the button's width, so left 100 and right 180 give width 80.
 */
package com.milerix;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class VideoWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final gxSelectUFOActivity activity;

	VideoWidthLayoutListener(gxSelectUFOActivity gxselectufoactivity) {
		activity = gxselectufoactivity;
	}

	@Override
	public void onGlobalLayout() {
		activity.focusButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		int left = activity.focusButton.getLeft();
		int right = activity.focusButton.getRight();
		activity.layoutParams = (android.widget.RelativeLayout.LayoutParams) activity.recordSdIcon.getLayoutParams();
		activity.layoutParams.setMargins(left, 0, 0, 0);
		activity.layoutParams.width = right - left;
	}
}
