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
		// Closing the popup always returns it to the first settings panel alone.
		cb.setting2Layout.setVisibility(View.GONE);
		cb.setting3Layout.setVisibility(View.GONE);
		cb.setting1Layout.setVisibility(View.VISIBLE);
	}
}
