/*
 * Click listener that raises the activity's photoPending flag for 800 ms and shows the pressed
 * calibration image; a second runnable receives the view after 3000 ms.
 */
package com.milerix;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.guanxu.technology.ppl_hd_drone.R;

class CalibrationClick implements View.OnClickListener {
    boolean clicked;
    final gxSelectUFOActivity activity;

    CalibrationClick(gxSelectUFOActivity activity) {
        this.activity = activity;
        this.clicked = false;
    }

    public void onClick(View v) {
        // Only the first click acts, because neither this class nor CalibrationReset clears
        // clicked.
        if (!this.clicked) {
            this.activity.photoPending = true;
            this.clicked = true;
            ((ImageView) v).setImageResource(R.drawable.calibrationen);
            Handler handler = new Handler();
            handler.postDelayed(new CalibrationReset(this), 800);
            handler.postDelayed(new ResetImageRunnable(this,v), 3000);
        }
    }
}
