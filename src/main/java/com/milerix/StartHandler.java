/*
 * Handler with no overrides, so messages sent to it are dropped; the splash screen passed in is
 * not kept.
 */
package com.milerix;

import android.os.Handler;

/**
 * The splash screen's handler. ProgressTicker sends it one message per tick; the splash moves on
 * to HomeActivity by itself, so the ticks need no handling.
 */
class StartHandler extends Handler {

	StartHandler(StartActivity activity) {
	}
}
