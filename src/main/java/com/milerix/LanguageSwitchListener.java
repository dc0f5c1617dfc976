/*
 * Handles the language settings button and the two language choices. The settings button shows or
 * hides the language panel. Each choice sets the seven instruction labels' texts, shows or hides
 * its own instruction panel and stores a language number. The field language records which panel
 * the last choice left showing: Chinese for leftPanel, English for bottomBar, None for neither. It
 * decides both whether a repeated choice hides its panel and whether the labels' visibility is
 * flipped. Every choice also closes the language panel and its overlay.
 */
package com.milerix;

import android.view.View;

import com.milerix.gxSelectUFOActivity.ButtonInstructionLanguage;
import com.guanxu.technology.ppl_hd_drone.R;
import com.util.language.StringsFollowLanguage;

class LanguageSwitchListener implements View.OnClickListener {
    LanguageSwitchListener(gxSelectUFOActivity activity) {
        this.activity = activity;
        this.language = ButtonInstructionLanguage.None;
    }

    final gxSelectUFOActivity activity;
    /**
     * The field starts as None, and only the two choice cases change it, each time to match the
     * panel they just set.
     */
    private ButtonInstructionLanguage language;

    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.IV_setting_language:
                // This acts as a toggle: a VISIBLE panel is hidden, and a GONE or INVISIBLE one is
                // shown. The overlay follows the panel when it exists.
                if (this.activity.languagePanel.getVisibility() != View.VISIBLE) {
                    if (this.activity.languageOverlay != null) {
                        this.activity.languageOverlay.setVisibility(View.VISIBLE);
                    }
                    this.activity.languagePanel.setVisibility(View.VISIBLE);
                } else {
                    if (this.activity.languageOverlay != null) {
                        this.activity.languageOverlay.setVisibility(View.GONE);
                    }
                    this.activity.languagePanel.setVisibility(View.GONE);
                }
                break;
            case R.id.IV_setting_language_chinese:
                this.activity.bottomBar.setVisibility(View.GONE);
                // Choosing Chinese again while it is current hides leftPanel, and choosing it from
                // None or English shows it. bottomBar is always hidden here, so at most one panel
                // is visible.
                this.activity.leftPanel.setVisibility((this.language == ButtonInstructionLanguage.Chinese) ? View.GONE : View.VISIBLE);

                // The labels are flipped unless English was current; coming from English, only the
                // panel changes. Each flip turns INVISIBLE into VISIBLE and anything else into
                // INVISIBLE. For example, with the labels INVISIBLE, a first Chinese click shows
                // them and a second one hides them again.
                if (this.language != ButtonInstructionLanguage.English) {
                    this.activity.altitudeText.setVisibility((this.activity.altitudeText.getVisibility() == View.INVISIBLE) ? View.VISIBLE : View.INVISIBLE);
                    this.activity.speedText.setVisibility((this.activity.speedText.getVisibility() == View.INVISIBLE) ? View.VISIBLE : View.INVISIBLE);
                    this.activity.batteryText.setVisibility((this.activity.batteryText.getVisibility() == View.INVISIBLE) ? View.VISIBLE : View.INVISIBLE);
                    this.activity.distanceText.setVisibility((this.activity.distanceText.getVisibility() == View.INVISIBLE) ? View.VISIBLE : View.INVISIBLE);
                    this.activity.statusText.setVisibility((this.activity.statusText.getVisibility() == View.INVISIBLE) ? View.VISIBLE : View.INVISIBLE);
                    this.activity.signalText.setVisibility((this.activity.signalText.getVisibility() == View.INVISIBLE) ? View.VISIBLE : View.INVISIBLE);
                    this.activity.timeText.setVisibility((this.activity.timeText.getVisibility() == View.INVISIBLE) ? View.VISIBLE : View.INVISIBLE);
                }

                // The state is read back from the panel just set, so a second Chinese click
                // returns it to None.
                if (this.activity.leftPanel.getVisibility() == View.VISIBLE) {
                    this.language = ButtonInstructionLanguage.Chinese;
                } else {
                    this.language = ButtonInstructionLanguage.None;
                }

                // The texts are set on every choice, even when the panel was just hidden.
                this.activity.altitudeText.setText("\u7d27\u6025\u505c\u6b62");
                this.activity.speedText.setText("\u5e73\u8861");
                this.activity.batteryText.setText("\u964d\u843d");
                this.activity.distanceText.setText("\u8d77\u98de");
                this.activity.statusText.setText("\u63a7\u5236");
                this.activity.signalText.setText("\u62cd\u7167");
                this.activity.timeText.setText("\u5f55\u50cf");

                if (null != this.activity.languageOverlay) {
                    this.activity.languageOverlay.setVisibility(View.GONE);
                }

                this.activity.languagePanel.setVisibility(View.GONE);
                // Chinese is stored as 0, and the value is written only when the stored one
                // differs.
                if (StringsFollowLanguage.getLanguage(this.activity) != 0) {
                    StringsFollowLanguage.setLanguage(this.activity, 0);
                }
                break;
            case R.id.IV_setting_language_english:
                this.activity.leftPanel.setVisibility(View.GONE);
                // This mirrors the Chinese case: leftPanel is always hidden, and bottomBar is
                // hidden if English is already current and shown otherwise.
                this.activity.bottomBar.setVisibility((this.language == ButtonInstructionLanguage.English) ? View.GONE : View.VISIBLE);

                // This is skipped when coming from Chinese, so switching between the two languages
                // keeps the labels' current visibility.
                if (this.language != ButtonInstructionLanguage.Chinese) {
                    this.activity.altitudeText.setVisibility((this.activity.altitudeText.getVisibility() == View.INVISIBLE) ? View.VISIBLE : View.INVISIBLE);
                    this.activity.speedText.setVisibility((this.activity.speedText.getVisibility() == View.INVISIBLE) ? View.VISIBLE : View.INVISIBLE);
                    this.activity.batteryText.setVisibility((this.activity.batteryText.getVisibility() == View.INVISIBLE) ? View.VISIBLE : View.INVISIBLE);
                    this.activity.distanceText.setVisibility((this.activity.distanceText.getVisibility() == View.INVISIBLE) ? View.VISIBLE : View.INVISIBLE);
                    this.activity.statusText.setVisibility((this.activity.statusText.getVisibility() == View.INVISIBLE) ? View.VISIBLE : View.INVISIBLE);
                    this.activity.signalText.setVisibility((this.activity.signalText.getVisibility() == View.INVISIBLE) ? View.VISIBLE : View.INVISIBLE);
                    this.activity.timeText.setVisibility((this.activity.timeText.getVisibility() == View.INVISIBLE) ? View.VISIBLE : View.INVISIBLE);
                }

                // As with Chinese, a second English click leaves bottomBar hidden and the state at
                // None.
                if (this.activity.bottomBar.getVisibility() == View.VISIBLE) {
                    this.language = ButtonInstructionLanguage.English;
                } else {
                    this.language = ButtonInstructionLanguage.None;
                }

                this.activity.altitudeText.setText("EMERGECY STOP");
                this.activity.speedText.setText("BALANCE");
                this.activity.batteryText.setText("LANDING");
                this.activity.distanceText.setText("TAKE" + '\u3000' + "OFF");
                this.activity.statusText.setText("CONTROLS");
                this.activity.signalText.setText("PHOTO");
                this.activity.timeText.setText("VIDEO");

                if (null != this.activity.languageOverlay) {
                    this.activity.languageOverlay.setVisibility(View.GONE);
                }

                this.activity.languagePanel.setVisibility(View.GONE);
                // English is stored as 1, and the value is written only when it differs.
                if (StringsFollowLanguage.getLanguage(this.activity) != 1) {
                    StringsFollowLanguage.setLanguage(this.activity, 1);
                }
                break;
            default:
                break;
        }
    }
}
