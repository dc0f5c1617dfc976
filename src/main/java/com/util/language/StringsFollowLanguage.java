/*
 * Keeps two static contexts: the application context, set by remember(), and one built for the
 * chosen locale. getString reuses the second until setLanguage or a different application context
 * clears it. The stored language code picks the locale from LOCALES.
 */
package com.util.language;

import android.content.Context;
import android.content.res.Configuration;

import com.milerix.MySharedPreferences;

import java.util.Locale;

/**
 * Strings in the language the user chose in the app, whatever the phone's own language is.
 * Codes: 0 Chinese, 1 English, 2 French, 3 Spanish, 4 Polish, 5 Italian, 6 German.
 */
public class StringsFollowLanguage {
	private static final String[] LOCALES = { "zh", "en", "fr", "es", "pl", "it", "de" };
	/** getString has no Context argument, so the first use of any call keeps one here. */
	private static Context appContext;
	private static Context languageContext;

	public static int getLanguage(Context context) {
		remember(context);
		return new MySharedPreferences(appContext).getLanguage();
	}

	public static void setLanguage(Context context, int language) {
		remember(context);
		new MySharedPreferences(appContext).setLanguage(language);
		// Clearing the cached context makes the next getString rebuild it in the new language.
		languageContext = null;
	}

	public static String getString(int id) {
		if (appContext == null) {
			remember(MySharedPreferences.getInstance().getContext());
		}
		if (languageContext == null) {
			int language = getLanguage(appContext);
			Configuration config = new Configuration(appContext.getResources().getConfiguration());
			// Codes outside 0..6 fall back to index 1, so a stored 9 or -1 gives the "en" strings.
			config.setLocale(new Locale(LOCALES[language >= 0 && language < LOCALES.length ? language : 1]));
			languageContext = appContext.createConfigurationContext(config);
		}
		return languageContext.getString(id);
	}

	private static void remember(Context context) {
		// The check compares against the application context, so calls from different activities
		// of one app keep the cache.
		if (appContext == null || appContext != context.getApplicationContext()) {
			appContext = context.getApplicationContext();
			languageContext = null;
		}
	}
}
