/*
 * One-shot layout callback that centres timerText on recordButton's horizontal middle, records the
 * button's screen x, and scales the timer text with screen width.
 */
package com.milerix;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class VideoViewPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final gxSelectUFOActivity activity;
	VideoViewPositionListener(gxSelectUFOActivity gxselectufoactivity) {
		activity = gxselectufoactivity;
	}

	@Override
	public void onGlobalLayout() {
		activity.recordButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		int location[] = new int[2];
		activity.recordButton.getLocationOnScreen(location);
		int buttonWidth = activity.recordButton.getWidth();
		int timerWidth = activity.timerText.getWidth();
		activity.recordButtonX = location[0];
		activity.layoutParams = (android.widget.RelativeLayout.LayoutParams) activity.timerText.getLayoutParams();
		// The left margin is the button's screen x plus half its width minus half the timer width;
		// x 600, width 80 and timer width 60 give 610.
		activity.layoutParams.setMargins((location[0] + buttonWidth / 2) - timerWidth / 2, 0, 0, 0);
		// Integer division: a 1920-pixel screen gives 2, so the text size becomes 17.
		int k = activity.screenWidth / 800;
		activity.timerText.setTextSize(k + 15);
	}
}
