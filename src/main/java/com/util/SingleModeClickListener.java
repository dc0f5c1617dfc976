package com.util;

import android.graphics.Color;
import android.view.View;

class SingleModeClickListener implements View.OnClickListener {
	final PhotographSettingPopupWindow cb;
	
	SingleModeClickListener(PhotographSettingPopupWindow pspw) {
		cb = pspw;
	}

	@Override
	public void onClick(View v) {
		// Selects single mode and sets only the highlights. Same red throughout, alpha 255 marks
		// the chosen layout, alpha 0 the others. Panels stay as they are.
		cb.multipleEnabled = false;
		cb.mode = PhotographSettingPopupWindow.PhotographMode.SINGLE_PHOTOGRAPH;
		cb.photographLayout.setBackgroundColor(Color.argb(255, 232, 53, 29));
		cb.multiplePhotographLayout.setBackgroundColor(Color.argb(0, 232, 53, 29));
		cb.delayLayout.setBackgroundColor(Color.argb(0, 232, 53, 29));
	}
}
