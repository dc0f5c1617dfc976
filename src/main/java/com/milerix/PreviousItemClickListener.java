/*
 * Moves the instruction ViewFlow one page back per click and stays on page 0 when already there,
 * because 0 - 1 is clamped back to 0.
 */
package com.milerix;

import android.view.View;

class PreviousItemClickListener implements android.view.View.OnClickListener {
	final InstructionActivity activity;
	
	
	PreviousItemClickListener(InstructionActivity instructionactivity) {
		activity = instructionactivity;
	}

	@Override
	public void onClick(View view) {
		int i = activity.viewFlow.getSelectedItemPosition();
		int j = i;
		if (j - 1 < 0)
			j = 0;
		else
			j--;
		activity.viewFlow.setSelection(j);
	}
}
