/*
 * Touch handler for the photo button. On press it picks the pressed image from the SD status that
 * WiFiHandler reports, and it may show a single SD warning. On release it posts CameraResetTask
 * through uiHandler, which restores the idle image 500 ms later.
 */
package com.milerix;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.guanxu.technology.ppl_hd_drone.R;
import com.util.WiFiHandler;
import com.util.language.StringsFollowLanguage;

class CameraTouchListener implements View.OnTouchListener {
	final gxSelectUFOActivity owner;

	CameraTouchListener(gxSelectUFOActivity activity) {
		owner = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			int initSDStatus = WiFiHandler.getInitSDStatus();
			if (initSDStatus == 2)
			{
				owner.photoButton.setImageResource(R.drawable.camera_carden);
			}
			else
			{
				owner.photoButton.setImageResource(R.drawable.cameraen);
				
				// The toast appears only while sdWarningShown is set, and the flag is then
				// cleared, so it shows once until something sets the flag again.
				if (owner.wifiManager.recordsToSdCard() && owner.sdWarningShown) {
					Toast.makeText(
							owner,
							StringsFollowLanguage
									.getString(R.string.sd_not_found),
							Toast.LENGTH_LONG).show();
					owner.sdWarningShown = false;
				}
				
			}
		}
			break;
		case MotionEvent.ACTION_UP: {
			owner.uiHandler.postDelayed(new CameraResetTask(this), 500);
		}
			break;
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own touch and click handling
		// still runs.
		return false;
	}
}
