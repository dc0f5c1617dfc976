/*
 * Touch handler that records the X position on press. When the finger lifts, a move of more than
 * 100 px to the left counts as a swipe: it closes the Wi-Fi manager, opens PictureViewActivity,
 * finishes this activity and ends the process.
 */
package com.milerix;

import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.guanxu.technology.ppl_hd_drone.R;

class SwipeToPictureListener implements View.OnTouchListener {
	final gxSelectUFOActivity activity;
	SwipeToPictureListener(gxSelectUFOActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.touchDownX = event.getX();
			Log.e("", "ontouch down");
		}

		if (MotionEvent.ACTION_UP == event.getAction()) {
			Log.e("", "ontouch up");
			// The distance is press X minus lift X, so only right-to-left moves count. For
			// example, a press at 400 and a lift at 250 gives 150, which switches screens.
			if (100 < activity.touchDownX - event.getX()) {
				if (activity.recording)
					activity.recording = false;
				
				activity.wifiManager.close();
				Intent intent = new Intent(activity,
						PictureViewActivity.class);
				
				intent.putExtra("CALL_FROM_ACTIVITY", "gxSelectUFOActivity");
				
				activity.startActivity(intent);
				activity.finish();
				activity.overridePendingTransition(R.anim.enter_right_to_left, R.anim.exit_right_to_left);
				
				// After starting the next screen and finishing this one, the whole process is
				// ended with killProcess.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}
		return true;
	}
};
