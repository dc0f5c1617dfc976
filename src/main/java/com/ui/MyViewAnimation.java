/*
 * One static helper that plays a short pulse on any view; it keeps no state, so calls on different
 * views don't interfere.
 */
package com.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Small view animations.
 */
public class MyViewAnimation {

	/**
	 * Grows the view to 120 % about its centre and back, 150 ms each way, to draw the eye to it.
	 */
	public static void scaleAnimation(View view) {
		ScaleAnimation animation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(150L);
		animation.setRepeatCount(1);
		// REVERSE with one repeat plays the grow backwards, so the view ends at its normal size.
		animation.setRepeatMode(Animation.REVERSE);
		view.startAnimation(animation);
	}
}
