package com.milerix;

import android.view.MotionEvent;
import android.view.View;

class InstructionTouchListener implements android.view.View.OnTouchListener {
	final InstructionActivity activity;

	InstructionTouchListener(InstructionActivity instructionactivity) {
		activity = instructionactivity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		// Only ACTION_DOWN is handled. The gap measured is between consecutive presses.
		switch (motionevent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// downTime and upTime are shared with InstructionTouchListenerAlt, so the gap can span
			// a press on the other view.
			activity.downTime = activity.upTime;
			activity.upTime = System.currentTimeMillis();
			// a touch exactly at the delay is not consumed
			if (activity.upTime - activity.downTime < activity.switchDelay) {
				activity.selectPrevious();
				return true;
			}
			if (activity.upTime - activity.downTime > activity.switchDelay) {
				activity.selectPrevious();
				return true;
			}
			return false;
		default:
			return false;
		}
	}
}
