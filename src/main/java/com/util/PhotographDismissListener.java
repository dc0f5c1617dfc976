package com.util;

import android.view.View;
import android.widget.PopupWindow;

class PhotographDismissListener implements PopupWindow.OnDismissListener  {
	final PhotographSettingPopupWindow popup;
	
	PhotographDismissListener(PhotographSettingPopupWindow pspw) {
		popup = pspw;
	}

	@Override
	public void onDismiss() {
		// Closing the popup always returns it to the first settings panel alone.
		popup.setting2Layout.setVisibility(View.GONE);
		popup.setting3Layout.setVisibility(View.GONE);
		popup.setting1Layout.setVisibility(View.VISIBLE);
	}
}
