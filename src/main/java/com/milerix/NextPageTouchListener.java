/*
 * Turns a press on its view into selectNext on the instruction screen, after recording its time in
 * the timestamps shared with the previous-page button. Moves and lifts are never consumed.
 */
package com.milerix;

import android.view.MotionEvent;
import android.view.View;

class NextPageTouchListener implements android.view.View.OnTouchListener {
	final InstructionActivity activity;

	NextPageTouchListener(InstructionActivity instructionactivity) {
		activity = instructionactivity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		// Only ACTION_DOWN is handled. A press any gap other than exactly switchDelay after the
		// previous one moves next.
		switch (motionevent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// These timestamps are shared with PreviousPageTouchListener.
			activity.previousPressTime = activity.lastPressTime;
			activity.lastPressTime = System.currentTimeMillis();
			if (activity.lastPressTime - activity.previousPressTime < activity.switchDelay) {
				activity.selectNext();
				return true;
			}
			if (activity.lastPressTime - activity.previousPressTime > activity.switchDelay) {
				activity.selectNext();
				return true;
			}
			// Returning false, here and for other actions, leaves the event to the view's own
			// handling.
			return false;
		default:
			return false;
		}
	}
}
