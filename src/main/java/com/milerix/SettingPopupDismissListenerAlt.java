/*
 * Second dismiss handler with identical behaviour: it sets expandButton's image back to
 * control_setting_selecor, so either popup restores the same image.
 */
package com.milerix;

import android.widget.PopupWindow;

import com.guanxu.technology.ppl_hd_drone.R;

class SettingPopupDismissListenerAlt implements PopupWindow.OnDismissListener {
	final gxSelectUFOActivity activity;

	SettingPopupDismissListenerAlt(gxSelectUFOActivity gxselectufoactivity) {
		activity = gxselectufoactivity;
	}

	@Override
	public void onDismiss() {
		activity.expandButton.setImageResource(R.drawable.control_setting_selecor);
	}
}
