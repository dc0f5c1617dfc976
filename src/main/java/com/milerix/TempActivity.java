/*
 * Posting the finish defers it until after onCreate returns, so the screen closes right after it
 * starts instead of during its creation.
 */
package com.milerix;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * Empty screen the flight screen opens for a moment (TempActivityLauncher) and gets back from in
 * onActivityResult: it finishes itself as soon as it is shown.
 */
public class TempActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new Handler().post(new FinishActivityTask(this));
	}
}
