/*
 * Popup dismiss handler that restores expandButton's image to the control_setting_selecor drawable
 * each time its popup closes.
 */
package com.milerix;

import android.widget.PopupWindow;

import com.guanxu.technology.ppl_hd_drone.R;

class SettingPopupDismissListener implements PopupWindow.OnDismissListener {
	final gxSelectUFOActivity activity;

	SettingPopupDismissListener(gxSelectUFOActivity gxselectufoactivity) {
		activity = gxselectufoactivity;
	}

	@Override
	public void onDismiss() {
		activity.expandButton.setImageResource(R.drawable.control_setting_selecor);
	}
}
