/*
 * Click handler that closes the menu panel and moves pbSpeedIndex one place in the opposite
 * direction to PlaybackSpeedDownListener. It shows the matching pbSpeedLabels entry when
 * setPBSpeed accepts the index.
 */
package com.milerix;

import android.view.View;

class PlaybackSpeedUpListener implements View.OnClickListener {
	final gxSelectUFOActivity activity;
	
	PlaybackSpeedUpListener(gxSelectUFOActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.dismissMenuPanel();

		// The order here is 2, 1, 0, 7, 8: 2 goes to 1, 1 goes to 0, 0 jumps to 7 and 7 goes to 8.
		// At 8 the method returns without sending. Any other index goes to setPBSpeed unchanged.
		if (1 == gxSelectUFOActivity.pbSpeedIndex || 2 == gxSelectUFOActivity.pbSpeedIndex) {
			gxSelectUFOActivity.pbSpeedIndex--;
		} else if (0 == gxSelectUFOActivity.pbSpeedIndex) {
			gxSelectUFOActivity.pbSpeedIndex = 7;
		} else if (7 == gxSelectUFOActivity.pbSpeedIndex) {
			gxSelectUFOActivity.pbSpeedIndex++;
		} else if (8 == gxSelectUFOActivity.pbSpeedIndex) {
			return;
		}

		if (gxSelectUFOActivity.setPBSpeed(gxSelectUFOActivity.pbSpeedIndex)) {
			activity.speedText2.setText(gxSelectUFOActivity.pbSpeedLabels[gxSelectUFOActivity.pbSpeedIndex]);
		}
	}
	
}
