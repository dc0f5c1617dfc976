package com.util;

import android.graphics.Color;
import android.view.View;

class DelayModeClickListener implements View.OnClickListener {
	final PhotographSettingPopupWindow cb;
	
	DelayModeClickListener(PhotographSettingPopupWindow pspw) {
		cb = pspw;
	}

	@Override
	public void onClick(View v) {
		// Highlight convention: alpha 255 marks the chosen layout, alpha 0 the others.
		cb.photographLayout.setBackgroundColor(Color.argb(0, 232, 53, 29));
		cb.multiplePhotographLayout.setBackgroundColor(Color.argb(0, 232, 53, 29));
		cb.delayLayout.setBackgroundColor(Color.argb(255, 232, 53, 29));
		
		// Delay mode shows only the third settings panel.
		cb.setting3Layout.setVisibility(View.VISIBLE);
		cb.setting2Layout.setVisibility(View.GONE);
		cb.setting1Layout.setVisibility(View.GONE);
		
		cb.mode = PhotographSettingPopupWindow.PhotographMode.DELAY_PHOTOGRAPH;
		// multipleEnabled is true for delay mode too, not only for multiple mode.
		cb.multipleEnabled = true;
	}
}
