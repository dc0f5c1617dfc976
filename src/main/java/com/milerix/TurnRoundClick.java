/*
 * Click listener that raises the activity's is360Active flag for 800 ms and shows the pressed
 * turn-round image. After 3000 ms, TurnRoundRestorer resets the image and lets clicks through
 * again.
 */
package com.milerix;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.guanxu.technology.ppl_hd_drone.R;

class TurnRoundClick implements View.OnClickListener {
    boolean clicked;
    final gxSelectUFOActivity activity;

    TurnRoundClick(gxSelectUFOActivity activity) {
        this.activity = activity;
        this.clicked = false;
    }

    public void onClick(View v) {
        if (!this.clicked) {
            this.activity.is360Active = true;
            this.clicked = true;
            ((ImageView) v).setImageResource(R.drawable.turnround2);
            // A Handler created here uses the calling thread's looper, which is the UI thread for
            // clicks.
            Handler handler = new Handler();
            handler.postDelayed(new TurnRoundEnabler(this), 800);
            handler.postDelayed(new TurnRoundRestorer(this, v), 3000);
        }
    }
}
