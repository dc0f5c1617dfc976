package com.util;

import android.view.View;
import android.widget.PopupWindow;

class PhotographDismissListener implements PopupWindow.OnDismissListener  {
	final PhotographSettingPopupWindow cb;
	
	PhotographDismissListener(PhotographSettingPopupWindow pspw) {
		cb = pspw;
	}

	@Override
	public void onDismiss() {
		// Closing the popup always returns it to the first settings panel; setting3Layout is left
		// as it is.
		cb.setting2Layout.setVisibility(View.GONE);
		cb.setting1Layout.setVisibility(View.VISIBLE);
	}
}
