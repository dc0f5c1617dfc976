package com.util;

import android.view.View;

class HidePanelsClickListener implements View.OnClickListener {
	final PhotographSettingPopupWindow cb;
	
	HidePanelsClickListener(PhotographSettingPopupWindow pspw) {
		cb = pspw;
	}

	@Override
	public void onClick(View v) {
		// Returns to the first settings panel without changing mode or highlights.
		cb.setting3Layout.setVisibility(View.GONE);
		cb.setting2Layout.setVisibility(View.GONE);
		cb.setting1Layout.setVisibility(View.VISIBLE);
	}
}
