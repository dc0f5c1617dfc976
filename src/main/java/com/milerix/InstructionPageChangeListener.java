package com.milerix;

import android.view.View;

import org.taptwo.android.widget.ViewFlow;

class InstructionPageChangeListener implements ViewFlow.ViewSwitchListener {
	final InstructionActivity activity;
	

	InstructionPageChangeListener(InstructionActivity instructionactivity) {
		activity = instructionactivity;
	}

	@Override
	public void onSwitched(View view, int position) {
		// With 5 pages: 0 hides previous, 1 to 3 show both, and 4 hides next. A single page hides
		// both.
		int count = activity.viewFlow.getAdapter().getCount();
		if (position == 0)
			activity.previousButton.setVisibility(View.GONE);
		else
			activity.previousButton.setVisibility(View.VISIBLE);
		if (position == count - 1)
			activity.nextButton.setVisibility(View.GONE);
		else
			activity.nextButton.setVisibility(View.VISIBLE);
	}
}
