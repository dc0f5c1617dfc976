/*
 * On click, hides the second and third settings panels of the photo settings popup and shows the
 * first, returning to the starting panel without changing the mode or multipleEnabled.
 */
package com.util;

import android.view.View;

class HidePanelsClickListener implements View.OnClickListener {
	final PhotographSettingPopupWindow popup;
	
	HidePanelsClickListener(PhotographSettingPopupWindow pspw) {
		popup = pspw;
	}

	@Override
	public void onClick(View v) {
		popup.setting3Layout.setVisibility(View.GONE);
		popup.setting2Layout.setVisibility(View.GONE);
		popup.setting1Layout.setVisibility(View.VISIBLE);
	}
}
