/*
 * A tap closes either open popup, flips twoScreenPlaying and sends it to wifiManager, and swaps
 * backgroundView and overlayLayout if either is visible. It then lays out VR or normal mode. VR
 * mode hides cameraView2, shows vrTopLayout, attaches rudderTouchListener to the rudder and posts
 * HideOverlayRunnable to hide vrTopLayout after one second. Normal mode reverses these and
 * detaches the touch listener.
 */
package com.milerix;

import android.view.View;
import android.widget.RelativeLayout;

import com.guanxu.technology.ppl_hd_drone.R;

/**
 * Toggles between 2D and VR viewing modes when button is tapped.
 */
class ViewModeClickListener implements View.OnClickListener {
    final gxSelectUFOActivity gxSelectUFOActivity;

    ViewModeClickListener(gxSelectUFOActivity gxSelectUFOActivity) {
        this.gxSelectUFOActivity = gxSelectUFOActivity;
    }

    public void onClick(View v) {
        // Popups are dismissed before the layout switches; a null or hidden popup is skipped.
        if (this.gxSelectUFOActivity.expandPopup != null && this.gxSelectUFOActivity.expandPopup.isShowing()) {
            this.gxSelectUFOActivity.expandPopup.dismiss();
        }
        if (this.gxSelectUFOActivity.expandSecondPopup != null && this.gxSelectUFOActivity.expandSecondPopup.isShowing()) {
            this.gxSelectUFOActivity.expandSecondPopup.dismiss();
        }
        gxSelectUFOActivity.twoScreenPlaying = !gxSelectUFOActivity.twoScreenPlaying;
        gxSelectUFOActivity.wifiManager.setTwoScreen(gxSelectUFOActivity.twoScreenPlaying, true);
        // If both views are hidden, neither is shown, and only the VR layout below changes.
        if (gxSelectUFOActivity.backgroundView.getVisibility() == View.VISIBLE || this.gxSelectUFOActivity.overlayLayout.getVisibility() == View.VISIBLE) {//背景！！！
            if (gxSelectUFOActivity.twoScreenPlaying) {
                gxSelectUFOActivity.backgroundView.setVisibility(View.INVISIBLE);
                this.gxSelectUFOActivity.overlayLayout.setVisibility(View.VISIBLE);
            } else {
                gxSelectUFOActivity.backgroundView.setVisibility(View.VISIBLE);
                this.gxSelectUFOActivity.overlayLayout.setVisibility(View.INVISIBLE);
            }
        }
        if (gxSelectUFOActivity.twoScreenPlaying) {//VR

            this.gxSelectUFOActivity.cameraView2.setVisibility(View.INVISIBLE);
            this.gxSelectUFOActivity.vrTopLayout.setVisibility(View.VISIBLE);
            // panelsToggled records whether this tap called toggleUiPanels, so leaving VR can undo
            // exactly that call. With an odd cameraToggleCount the panels are left alone.
            if (this.gxSelectUFOActivity.cameraToggleCount % 2 == 1) {
                this.gxSelectUFOActivity.panelsToggled = false;
            } else {
                this.gxSelectUFOActivity.toggleUiPanels();//切换面板
                this.gxSelectUFOActivity.panelsToggled = true;
            }
            this.gxSelectUFOActivity.rudder.setOnTouchListener(gxSelectUFOActivity.rudderTouchListener);
            this.gxSelectUFOActivity.uiHandler.postDelayed(new HideOverlayRunnable(this), 1000L);
            if (this.gxSelectUFOActivity.recording) {//录制
                this.gxSelectUFOActivity.layoutParams = (RelativeLayout.LayoutParams)
                        this.gxSelectUFOActivity.timerText.getLayoutParams();
                // In VR the timer sits at 2/17 of the screen width; for example, a width of 1700
                // gives a left margin of 200.
                this.gxSelectUFOActivity.layoutParams.leftMargin = (this.gxSelectUFOActivity.screenWidth * 2 / 17);
                this.gxSelectUFOActivity.timerText.setLayoutParams(this.gxSelectUFOActivity.layoutParams);
                this.gxSelectUFOActivity.videoButtonVr.setImageResource(R.drawable.videoen);
            }
        } else {
            this.gxSelectUFOActivity.cameraView2.setVisibility(View.VISIBLE);
            this.gxSelectUFOActivity.vrTopLayout.setVisibility(View.GONE);
            // toggleUiPanels runs again only if entering VR ran it, and panelsToggled is cleared
            // first so a repeated exit does not toggle twice.
            if (this.gxSelectUFOActivity.panelsToggled) {
                this.gxSelectUFOActivity.panelsToggled = false;
                this.gxSelectUFOActivity.toggleUiPanels();
            }
            // Passing null detaches the rudder's touch listener outside VR.
            this.gxSelectUFOActivity.rudder.setOnTouchListener(null);
            this.gxSelectUFOActivity.layoutParams = (RelativeLayout.LayoutParams)
                    this.gxSelectUFOActivity.timerText.getLayoutParams();
            // Outside VR the timer returns to recordButtonX whether or not recording is on, while
            // the VR branch moves it only while recording.
            this.gxSelectUFOActivity.layoutParams.leftMargin = this.gxSelectUFOActivity.recordButtonX;
            this.gxSelectUFOActivity.timerText.setLayoutParams(this.gxSelectUFOActivity.layoutParams);
            if (this.gxSelectUFOActivity.recording) {
                this.gxSelectUFOActivity.videoButtonVr.setImageResource(R.drawable.video_selector);
                this.gxSelectUFOActivity.videoButtonVr2.setImageResource(R.drawable.video_selector);
            }
        }
    }
}
