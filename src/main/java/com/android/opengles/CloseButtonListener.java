/*
 * Hides the eye view layout when its close button is clicked.
 */
package com.android.opengles;

import android.view.View;

class CloseButtonListener implements View.OnClickListener{
	final EyeViewLayout layout;
	CloseButtonListener(EyeViewLayout layout){
		this.layout = layout;
	}
	@Override
	public void onClick(View view) {
		layout.setVisibility(View.GONE);
	}
}
