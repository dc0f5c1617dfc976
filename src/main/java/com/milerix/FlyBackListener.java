package com.milerix;

import android.view.View;
import android.widget.Toast;

import com.guanxu.technology.ppl_hd_drone.R;
import com.util.serial.SerialOutputData;

/**
 * Toggles flagDt and the tilt output together. Turning it on needs getRudderQ() to be nonzero;
 * otherwise only a toast appears and nothing changes.
 */
class FlyBackListener implements View.OnClickListener {
	final gxSelectUFOActivity activity;
	FlyBackListener(gxSelectUFOActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (activity.flagDt) {
			activity.flyBackButton.setImageResource(R.drawable.fly_back_selector);
			activity.flagDt = !activity.flagDt;
			SerialOutputData.getInstance().setTiltEnabled(activity.flagDt);
		   } else {
             // While getRudderQ() returns 0, flagDt and tilt stay off.
             if (activity.getRudderQ() !=0) {
            	activity.flyBackButton.setImageResource(R.drawable.fly_backen);
			    activity.flagDt = !activity.flagDt;
			    SerialOutputData.getInstance().setTiltEnabled(activity.flagDt);
              }else
            	Toast.makeText(activity, 
             		   "Please push throttle forward", Toast.LENGTH_LONG).show();
		   }
	}
}
