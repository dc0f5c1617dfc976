/*
 * Added as an update listener on gx_Rudder's animator: every frame it turns the animated value
 * into a distance along trackMeasure and passes the tangent there to applyTiltVector.
 */
package com.util;

import android.animation.ValueAnimator;

/**
 * Track mode: as phase2 runs from 0 to 1, steers yaw and pitch along the tangent of the drawn path
 * at that point; at the end the right stick goes back to its centre.
 */
class PhaseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final gx_Rudder rudder;

	PhaseUpdateListener(final gx_Rudder rudder) {
		this.rudder = rudder;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator anim) {
		float[] pos = new float[2];
		float[] tan = new float[2];
		// The animator's own value: phase2 is written only after the update listeners ran.
		float phase = (Float) anim.getAnimatedValue();
		if (phase < 1.0f) {
			// With trackLength 600, phase 0.25 reads the tangent 150 units along the path.
			rudder.trackMeasure.getPosTan(rudder.trackLength * phase, pos, tan);
		}
		// tan stays (0, 0) at the end, which centres the stick.
		rudder.applyTiltVector(tan);
	}
}
