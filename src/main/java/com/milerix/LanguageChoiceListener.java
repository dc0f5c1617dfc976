/*
 * Answers a pick in the language dialog by mapping the picked row to a language code, switching
 * the shared strings to it, redrawing the settings texts and closing the dialog.
 */
package com.milerix;

import android.content.DialogInterface;

import com.telnotra.AppConfig;
import com.util.language.StringsFollowLanguage;

class LanguageChoiceListener implements android.content.DialogInterface.OnClickListener {
	final SettingActivity activity;

	LanguageChoiceListener(SettingActivity settingactivity) {
		activity = settingactivity;
	}

	/**
	 * The list's positions line up with AppConfig.LANGUAGE_CODES: the chosen code is stored and the
	 * screen's texts are applied again in that language.
	 */
	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		// languageIndex holds the code taken from the list, not the row number i.
		activity.languageIndex = AppConfig.LANGUAGE_CODES.get(i).intValue();
		StringsFollowLanguage.setLanguage(activity, activity.languageIndex);
		activity.applyTexts();
		dialoginterface.dismiss();
	}
}
