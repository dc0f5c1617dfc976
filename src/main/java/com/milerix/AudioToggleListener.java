/*
 * Click handler that closes the menu panel, then opens or closes audio through the activity's
 * static calls. It flips the shared audioOn flag only when the call returns 0.
 */
package com.milerix;

import android.view.View;

class AudioToggleListener implements View.OnClickListener {
	final gxSelectUFOActivity activity;

	AudioToggleListener(gxSelectUFOActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissMenuPanel();

		if (gxSelectUFOActivity.audioOn) {
			// A nonzero return leaves audioOn unchanged, so the next click tries the same
			// operation again.
			int ret = gxSelectUFOActivity.closeAudio(gxSelectUFOActivity.audioArgs[1]);
			if (ret == 0){
					gxSelectUFOActivity.audioOn = false;
			}
			
		} else {
			int ret = gxSelectUFOActivity.openAudio(gxSelectUFOActivity.audioArgs[1]);
			if (ret == 0){
					gxSelectUFOActivity.audioOn = true;
			}
			
		}
	}
}
