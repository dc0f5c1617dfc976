/*
 * On click, switches the photo settings popup to delay mode. Only the delay row gets an opaque
 * highlight, only the third settings panel is shown, and the popup's mode and multipleEnabled
 * fields are set for the shot that follows.
 */
package com.util;

import android.graphics.Color;
import android.view.View;

class DelayModeClickListener implements View.OnClickListener {
	final PhotographSettingPopupWindow popup;
	
	DelayModeClickListener(PhotographSettingPopupWindow pspw) {
		popup = pspw;
	}

	@Override
	public void onClick(View v) {
		// Alpha 0 makes the same red fully transparent, which clears the highlight without
		// changing the colour value.
		popup.photographLayout.setBackgroundColor(Color.argb(0, 232, 53, 29));
		popup.multiplePhotographLayout.setBackgroundColor(Color.argb(0, 232, 53, 29));
		popup.delayLayout.setBackgroundColor(Color.argb(255, 232, 53, 29));
		
		popup.setting3Layout.setVisibility(View.VISIBLE);
		popup.setting2Layout.setVisibility(View.GONE);
		popup.setting1Layout.setVisibility(View.GONE);
		
		popup.mode = PhotographSettingPopupWindow.PhotographMode.DELAY_PHOTOGRAPH;
		popup.multipleEnabled = true;
	}
}
