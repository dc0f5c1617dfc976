/*
 * Click handler that closes the menu panel and moves pbSpeedIndex one place along the speed order.
 * It shows the matching pbSpeedLabels entry when setPBSpeed accepts the new index.
 */
package com.milerix;

import android.view.View;

class PlaybackSpeedDownListener implements View.OnClickListener {
	final gxSelectUFOActivity activity;
	
	PlaybackSpeedDownListener(gxSelectUFOActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissMenuPanel();

		// The order here is 8, 7, 0, 1, 2: 8 goes to 7, 7 jumps to 0, 0 goes to 1 and 1 goes to 2.
		// At 2 the method returns without sending. Any other index goes to setPBSpeed unchanged.
		if (0 == gxSelectUFOActivity.pbSpeedIndex || 1 == gxSelectUFOActivity.pbSpeedIndex) {
			gxSelectUFOActivity.pbSpeedIndex++;
		} else if (2 == gxSelectUFOActivity.pbSpeedIndex) {
			return;
		} else if (8 == gxSelectUFOActivity.pbSpeedIndex) {
			gxSelectUFOActivity.pbSpeedIndex--;
		} else if (7 == gxSelectUFOActivity.pbSpeedIndex) {
			gxSelectUFOActivity.pbSpeedIndex = 0;
		}

		if (gxSelectUFOActivity.setPBSpeed(gxSelectUFOActivity.pbSpeedIndex)) {
			activity.speedText2.setText(gxSelectUFOActivity.pbSpeedLabels[gxSelectUFOActivity.pbSpeedIndex]);
		}
	}

}
