/*
 * Each tap flips twoScreenPlaying and passes the new value to wifiManager.setTwoScreen. Then, if a
 * playback resume is pending, it tries continuePBPlay.
 */
package com.milerix;

import android.view.View;

import com.guanxu.technology.ppl_hd_drone.R;

/**
 * Toggles the two-screen mode and resumes a pending playback.
 */
class PlaybackToggleClickListener implements View.OnClickListener {// 切换视频回放，两个屏幕
    final gxSelectUFOActivity gxSelectUFOActivity;

    PlaybackToggleClickListener(gxSelectUFOActivity gxSelectUFOActivity) {
        this.gxSelectUFOActivity = gxSelectUFOActivity;
    }

    public void onClick(View view) {

        gxSelectUFOActivity.twoScreenPlaying = !gxSelectUFOActivity.twoScreenPlaying;
        if (gxSelectUFOActivity.twoScreenPlaying) {
            this.gxSelectUFOActivity.wifiManager.setTwoScreen(true, true);
        } else {
            this.gxSelectUFOActivity.wifiManager.setTwoScreen(false, true);
        }
        if (gxSelectUFOActivity.pbResumePending) {
            // pbResumePending is cleared and the play image shown only when continuePBPlay returns
            // true; on false the flag stays set, so the next tap tries again.
            if (gxSelectUFOActivity.continuePBPlay()) {
                gxSelectUFOActivity.pbResumePending = !gxSelectUFOActivity.pbResumePending;
                this.gxSelectUFOActivity.playButton.setImageResource(R.drawable.btn_pb_play);
            }
        }
    }
}
