package com.milerix;

import android.view.View;

class PanelCloseListener implements View.OnClickListener {
	final gxSelectUFOActivity activity;
	PanelCloseListener(gxSelectUFOActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Nothing happens when eyeViewLayout is null. Otherwise the surface is hidden, the eye view
		// shown and open popups dismissed.
		if(activity.eyeViewLayout != null){
			// toggleUiPanels runs only when cameraToggleCount % 2 is not 1.
			if (activity.cameraToggleCount % 2 != 1)
				activity.toggleUiPanels();
			gxSelectUFOActivity.surfaceView.setVisibility(View.GONE);
			activity.eyeViewLayout.setVisibility(View.VISIBLE);
			
			if (activity.expandPopup != null) {
				if (activity.expandPopup.isShowing())
					activity.expandPopup.dismiss();
			}
			if (activity.expandSecondPopup != null) {
				if (activity.expandSecondPopup.isShowing())
					activity.expandSecondPopup.dismiss();
			}

		}

	}
}
