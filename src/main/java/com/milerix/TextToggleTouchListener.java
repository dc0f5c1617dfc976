/*
 * Touch handler that flips the given TextView between VISIBLE and GONE each time the finger lifts,
 * treating INVISIBLE the same as GONE.
 */
package com.milerix;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class TextToggleTouchListener implements View.OnTouchListener {
final gxSelectUFOActivity activity;
private final TextView textView;

TextToggleTouchListener(gxSelectUFOActivity activity, TextView textView) {
	this.activity = activity;
	this.textView = textView;
}

@Override
public boolean onTouch(View v, MotionEvent event) {
	if (event.getAction() == MotionEvent.ACTION_UP) {
		if (textView.getVisibility() == View.VISIBLE)
			textView.setVisibility(View.GONE);
		else
			textView.setVisibility(View.VISIBLE);
	}
	// Consuming every event, including the down, is what lets the later lift reach this listener.
	return true;
}

}
