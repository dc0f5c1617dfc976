/*
 * Click listener that opens or closes the two expand popups together, using expandPopup's showing
 * state to decide for both.
 */
package com.milerix;

import android.view.View;

import com.guanxu.technology.ppl_hd_drone.R;

class SettingPopupClick implements View.OnClickListener {
    final gxSelectUFOActivity activity;

    SettingPopupClick(gxSelectUFOActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // When open, both popups close without resetting expandButton's image. When closed, the
        // button shows its enabled image and each popup drops down below its own anchor button.
        if (this.activity.expandPopup.isShowing()) {
            this.activity.expandPopup.dismiss();
            this.activity.expandSecondPopup.dismiss();
            return;
        }
        this.activity.expandButton.setImageResource(R.drawable.control_setting_en);
        this.activity.expandPopup.showAsDropDown(this.activity.expandButton);
        this.activity.expandSecondPopup.showAsDropDown(this.activity.backButton);
    }
}
