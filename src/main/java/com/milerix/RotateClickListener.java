/*
 * Click handler that closes the menu panel and passes rotate a count that cycles 1, 2, 3, 0, so
 * four clicks come back to 0.
 */
package com.milerix;

import android.view.View;

class RotateClickListener implements View.OnClickListener {
	final gxSelectUFOActivity activity;
	int clickCount;

	RotateClickListener(gxSelectUFOActivity activity) {
		this.activity = activity;
		clickCount = 0;
	}

	@Override
	public void onClick(View v) {
		activity.dismissMenuPanel();
		clickCount++;
		if (clickCount == 4)
			clickCount = 0;
		gxSelectUFOActivity.rotate(clickCount);
	}
}
