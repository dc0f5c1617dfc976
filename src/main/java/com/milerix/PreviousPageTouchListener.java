/*
 * Turns a press on its view into selectPrevious on the instruction screen, timing it against the
 * last press on either page button; other touch actions are left alone.
 */
package com.milerix;

import android.view.MotionEvent;
import android.view.View;

class PreviousPageTouchListener implements android.view.View.OnTouchListener {
	final InstructionActivity activity;

	PreviousPageTouchListener(InstructionActivity instructionactivity) {
		activity = instructionactivity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		// Only ACTION_DOWN is handled. The gap measured is between consecutive presses.
		switch (motionevent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// previousPressTime and lastPressTime are shared with NextPageTouchListener, so the gap
			// can span a press on the other view.
			activity.previousPressTime = activity.lastPressTime;
			// The previous time is copied before lastPressTime is overwritten; in the reverse
			// order every gap would be zero.
			activity.lastPressTime = System.currentTimeMillis();
			// a touch exactly at the delay is not consumed
			if (activity.lastPressTime - activity.previousPressTime < activity.switchDelay) {
				// With a switchDelay of 300 ms, presses 100 ms or 1000 ms apart both step back,
				// and returning true consumes the press.
				activity.selectPrevious();
				return true;
			}
			if (activity.lastPressTime - activity.previousPressTime > activity.switchDelay) {
				activity.selectPrevious();
				return true;
			}
			return false;
		default:
			return false;
		}
	}
}
