package com.milerix;

import android.view.View;

import org.taptwo.android.widget.ViewFlow;

class InstructionPageChangeListener implements ViewFlow.c {
	final InstructionActivity activity;
	

	InstructionPageChangeListener(InstructionActivity instructionactivity) {
		activity = instructionactivity;
	}

	@Override
	public void a(View view, int i) {
		// With 5 pages: 0 hides previous, 3 shows both, and 4 hides next. A single page hides
		// both.
		int j = activity.viewFlow.getAdapter().getCount();
		if (i == 0)
			activity.previousButton.setVisibility(View.GONE);
		if (i == j - 2) {
			activity.previousButton.setVisibility(View.VISIBLE);
			activity.nextButton.setVisibility(View.VISIBLE);
		}
		if (i == j - 1)
			activity.nextButton.setVisibility(View.GONE);
	}
}
