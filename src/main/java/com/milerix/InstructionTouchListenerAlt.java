package com.milerix;

import android.view.MotionEvent;
import android.view.View;

class InstructionTouchListenerAlt implements android.view.View.OnTouchListener {
	final InstructionActivity activity;

	InstructionTouchListenerAlt(InstructionActivity instructionactivity) {
		activity = instructionactivity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		// Only ACTION_DOWN is handled. A press any gap other than exactly switchDelay after the
		// previous one moves next.
		switch (motionevent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// These timestamps are shared with InstructionTouchListener.
			activity.downTime = activity.upTime;
			activity.upTime = System.currentTimeMillis();
			if (activity.upTime - activity.downTime < activity.switchDelay) {
				activity.selectNext();
				return true;
			}
			if (activity.upTime - activity.downTime > activity.switchDelay) {
				activity.selectNext();
				return true;
			}
			return false;
		default:
			return false;
		}
	}
}
