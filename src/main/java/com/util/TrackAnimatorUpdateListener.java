package com.util;

import android.animation.ValueAnimator;

class TrackAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final TrackControlPaintView cb;
	float lastX, lastY;
	
	TrackAnimatorUpdateListener(TrackControlPaintView tcpv) {
		cb = tcpv;
		lastX = lastY = 0.0F;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator anim) {
		float []pos = new float[2];
		float []tan = new float[2];
		// Samples the path at pathLength * progress; cb.progress is used, not the animator's own
		// value.
		cb.pathMeasure.getPosTan(cb.pathLength * cb.progress, pos, tan);
		// Movement is sent only for progress between 0.1 and 0.9. Below 0.1 nothing is sent.
		if (cb.progress > 0.1f && cb.progress < 0.9f) {
			float dx = 0.0F, dy = 0.0F;
			if (lastX != 0.0f && lastY != 0.0f) {		
				dx = pos[0] - lastX;
				dy = pos[1] - lastY;
			}

			// Move vector of fixed length 38.1 along the path's tangent
			if (tan[0] == 0 && tan[1] == 0) {
				cb.moveX = cb.moveY = 0;
			} else if (tan[0] == 0 && tan[1] != 0) {
				cb.moveX = 0;
				cb.moveY = 38.100002F;
			} else if (tan[0] != 0 && tan[1] == 0) {
				cb.moveX = 38.100002F;
				cb.moveY = 0;
			} else {
				// 非水平、垂直、零矢量的通用情况
				cb.moveX = (float) Math.sqrt(Math.pow(38.100002F, 2) / (1 + Math.pow(tan[1], 2) / Math.pow(tan[0], 2)));
				// With tan (3,4), moveX = 38.1*3/5 ≈ 22.86 and moveY ≈ 30.48, so the vector length
				// stays 38.1.
				cb.moveY = Math.abs(cb.moveX * tan[1] / tan[0]);
			}
			
			// Both parts are non-negative up to here; this restores the tangent's signs.
			cb.moveX *= (tan[0] < 0 ? -1:1);
			cb.moveY *= (tan[1] < 0 ? -1:1);
			
			cb.move(cb.moveX, -cb.moveY);
		}
		// From 0.9 on, a zero move is sent on every update.
		if (cb.progress >= 0.9f) {
			cb.move(0.0f, 0.0f);
		}
		
		lastX = pos[0];
		lastY = pos[1];
	}
}
