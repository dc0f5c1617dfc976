/*
 * Moves the instruction ViewFlow one page forward on each click.
 */
package com.milerix;

import android.view.View;

class NextItemClickListener implements android.view.View.OnClickListener {
	final InstructionActivity activity;
	

	NextItemClickListener(InstructionActivity instructionactivity) {
		activity = instructionactivity;
	}

	@Override
	public void onClick(View view) {
		int i = activity.viewFlow.getAdapter().getCount();
		int j = activity.viewFlow.getSelectedItemPosition();
		// On the last page, for example position 4 of 5, j + 1 equals the count, so the same page
		// is selected again.
		if (j + 1 < i)
			j++;
		activity.viewFlow.setSelection(j);
	}
}
