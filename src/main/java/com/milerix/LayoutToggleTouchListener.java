/*
 * Touch handler that flips the given layout between VISIBLE and GONE each time the finger lifts.
 * Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
 */
package com.milerix;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class LayoutToggleTouchListener implements View.OnTouchListener {
	final gxSelectUFOActivity activity;

	private final RelativeLayout layout;

	LayoutToggleTouchListener(gxSelectUFOActivity activity, RelativeLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (layout.getVisibility() == View.VISIBLE)
				layout.setVisibility(View.GONE);
			else
				layout.setVisibility(View.VISIBLE);
		}
		// Consuming every event, including the down, is what lets the later lift reach this
		// listener.
		return true;
	}

}
