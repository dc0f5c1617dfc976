/*
 * On click, puts the photo settings popup into multiple-photo mode. Only the multiple-photo row
 * gets an opaque highlight, only the second settings panel is shown, and mode and multipleEnabled
 * are set to match.
 */
package com.util;

import android.graphics.Color;
import android.view.View;

class MultipleModeClickListener implements View.OnClickListener {
	final PhotographSettingPopupWindow popup;
	
	MultipleModeClickListener(PhotographSettingPopupWindow pspw) {
		popup = pspw;
	}

	@Override
	public void onClick(View v) {
		// All three rows are set on every click because they share one red and only alpha 255
		// marks the selection; skipping one would leave an earlier highlight on.
		popup.photographLayout.setBackgroundColor(Color.argb(0, 232, 53, 29));
		popup.multiplePhotographLayout.setBackgroundColor(Color.argb(255, 232, 53, 29));
		popup.delayLayout.setBackgroundColor(Color.argb(0, 232, 53, 29));
		
		popup.setting3Layout.setVisibility(View.GONE);
		popup.setting2Layout.setVisibility(View.VISIBLE);
		popup.setting1Layout.setVisibility(View.GONE);
		
		popup.mode = PhotographSettingPopupWindow.PhotographMode.MULTIPLE_PHOTOGRAPH;
		popup.multipleEnabled = true;
	}
}
