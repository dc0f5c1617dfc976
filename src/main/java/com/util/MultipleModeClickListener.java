package com.util;

import android.graphics.Color;
import android.view.View;

class MultipleModeClickListener implements View.OnClickListener {
	final PhotographSettingPopupWindow cb;
	
	MultipleModeClickListener(PhotographSettingPopupWindow pspw) {
		cb = pspw;
	}

	@Override
	public void onClick(View v) {
		// Highlight convention: alpha 255 marks the chosen layout, alpha 0 the others.
		cb.photographLayout.setBackgroundColor(Color.argb(0, 232, 53, 29));
		cb.multiplePhotographLayout.setBackgroundColor(Color.argb(255, 232, 53, 29));
		cb.delayLayout.setBackgroundColor(Color.argb(0, 232, 53, 29));
		
		// Multiple mode shows only the second settings panel.
		cb.setting3Layout.setVisibility(View.GONE);
		cb.setting2Layout.setVisibility(View.VISIBLE);
		cb.setting1Layout.setVisibility(View.GONE);
		
		cb.mode = PhotographSettingPopupWindow.PhotographMode.MULTIPLE_PHOTOGRAPH;
		// multipleEnabled stays true until single mode is chosen.
		cb.multipleEnabled = true;
	}
}
