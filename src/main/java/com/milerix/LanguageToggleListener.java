/*
 * Switches the app language between two stored codes on each click. It reads the current code from
 * MySharedPreferences, sets the other code through StringsFollowLanguage, and shows a short toast
 * naming the new language.
 */
package com.milerix;

import android.view.View;
import android.widget.Toast;

import com.util.language.StringsFollowLanguage;

class LanguageToggleListener implements android.view.View.OnClickListener {
	final HomeActivity activity;

	LanguageToggleListener(HomeActivity homeactivity) {
		activity = homeactivity;
	}

	@Override
	public void onClick(View view) {
		MySharedPreferences mysharedpreferences = new MySharedPreferences(activity);
		// Any stored value other than 1 switches the language to 1.
		if (mysharedpreferences.getLanguage() == 1) {
			StringsFollowLanguage.setLanguage(activity, 0);
			// The toast names the newly chosen language.
			Toast.makeText(activity.getApplicationContext(), "\u4E2D\u6587", Toast.LENGTH_SHORT).show();
		} else {
			StringsFollowLanguage.setLanguage(activity, 1);
			Toast.makeText(activity.getApplicationContext(), "English", Toast.LENGTH_SHORT).show();
		}
	}
}
