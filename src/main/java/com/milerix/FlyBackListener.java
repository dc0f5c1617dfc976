package com.milerix;

import android.view.View;
import android.widget.Toast;

import com.guanxu.technology.ppl_hd_drone.R;
import com.util.serial.SerialOutputData;

/**
 * Toggles flyBackOn and the tilt output together. Turning it on needs getFlyBackThrottle() to be nonzero;
 * otherwise only a toast appears and nothing changes.
 */
class FlyBackListener implements View.OnClickListener {
	final gxSelectUFOActivity activity;
	FlyBackListener(gxSelectUFOActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (activity.flyBackOn) {
			activity.flyBackButton.setImageResource(R.drawable.fly_back_selector);
			activity.flyBackOn = !activity.flyBackOn;
			SerialOutputData.getInstance().setTiltEnabled(activity.flyBackOn);
		   } else {
             // While getFlyBackThrottle() returns 0, flyBackOn and tilt stay off.
             if (activity.getFlyBackThrottle() !=0) {
            	activity.flyBackButton.setImageResource(R.drawable.fly_backen);
			    activity.flyBackOn = !activity.flyBackOn;
			    SerialOutputData.getInstance().setTiltEnabled(activity.flyBackOn);
              }else
            	Toast.makeText(activity, 
             		   "Please push throttle forward", Toast.LENGTH_LONG).show();
		   }
	}
}
