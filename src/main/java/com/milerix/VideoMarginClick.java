/*
 * Click listener for the two VR record buttons that acts only while wifi is connected. When
 * starting, it moves the timer text above the pressed button; when stopping, it resets both button
 * images. Either way it then calls toggleVideoRecord.
 */
package com.milerix;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.guanxu.technology.ppl_hd_drone.R;

class VideoMarginClick implements View.OnClickListener {
    final gxSelectUFOActivity activity;

    VideoMarginClick(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (this.activity.wifiManager.connected) {
            int margin = 0;
            if (!this.activity.recording) {
                // Place the timer above whichever of the two record buttons was pressed
                if (v == this.activity.videoButtonVr) {
                    // The margins are fractions of screenWidth, 2/17 and 11/17; for example, 1700
                    // px gives 200 or 1100 px. Any other view leaves the margin at 0.
                    margin = (this.activity.screenWidth * 2) / 17;
                } else if (v == this.activity.videoButtonVr2) {
                    margin = (this.activity.screenWidth * 11) / 17;
                }
                ((ImageView) v).setImageResource(R.drawable.videoen);
                // The same LayoutParams object is edited and set back, which makes the timer
                // request a new layout.
                this.activity.layoutParams = (RelativeLayout.LayoutParams) this.activity.timerText.getLayoutParams();
                this.activity.layoutParams.leftMargin = margin;
                this.activity.timerText.setLayoutParams(this.activity.layoutParams);
            } else {
                this.activity.videoButtonVr.setImageResource(R.drawable.video_selector);
                this.activity.videoButtonVr2.setImageResource(R.drawable.video_selector);
            }
            this.activity.toggleVideoRecord();
        }
    }
}
