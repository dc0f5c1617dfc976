/*
 * On click, switches the photo settings popup to single-photo mode, turns off multipleEnabled and
 * highlights only the single-photo row; unlike the delay and multiple listeners, it leaves the
 * visible panel as it is.
 */
package com.util;

import android.graphics.Color;
import android.view.View;

class SingleModeClickListener implements View.OnClickListener {
	final PhotographSettingPopupWindow popup;
	
	SingleModeClickListener(PhotographSettingPopupWindow pspw) {
		popup = pspw;
	}

	@Override
	public void onClick(View v) {
		popup.multipleEnabled = false;
		popup.mode = PhotographSettingPopupWindow.PhotographMode.SINGLE_PHOTOGRAPH;
		popup.photographLayout.setBackgroundColor(Color.argb(255, 232, 53, 29));
		popup.multiplePhotographLayout.setBackgroundColor(Color.argb(0, 232, 53, 29));
		popup.delayLayout.setBackgroundColor(Color.argb(0, 232, 53, 29));
	}
}
