/*
 * On each animation frame, reads the point and tangent at the current progress along a
 * TrackControlPaintView's path. In the middle of the run it asks the view to move by a
 * fixed-length vector in the tangent's direction, and near the end it sends a zero move. lastX and
 * lastY carry the previous sample from frame to frame.
 */
package com.util;

import android.animation.ValueAnimator;

class TrackAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final TrackControlPaintView view;
	/**
	 * Both start at 0, which the frame step treats as having no previous sample.
	 */
	float lastX, lastY;
	
	TrackAnimatorUpdateListener(TrackControlPaintView view) {
		this.view = view;
		lastX = lastY = 0.0F;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator anim) {
		float []pos = new float[2];
		float []tan = new float[2];
		// Samples the path at pathLength * progress; view.progress is used, not the animator's own
		// value.
		view.pathMeasure.getPosTan(view.pathLength * view.progress, pos, tan);
		// Moves are sent only for progress strictly between 0.1 and 0.9; below 0.1 a frame sends
		// nothing.
		if (view.progress > 0.1f && view.progress < 0.9f) {
			float dx = 0.0F, dy = 0.0F;
			if (lastX != 0.0f && lastY != 0.0f) {		
				dx = pos[0] - lastX;
				dy = pos[1] - lastY;
			}

			// Move vector of fixed length 38.1 along the path's tangent
			if (tan[0] == 0 && tan[1] == 0) {
				view.moveX = view.moveY = 0;
			} else if (tan[0] == 0 && tan[1] != 0) {
				view.moveX = 0;
				view.moveY = 38.100002F;
			} else if (tan[0] != 0 && tan[1] == 0) {
				view.moveX = 38.100002F;
				view.moveY = 0;
			} else {
				// 非水平、垂直、零矢量的通用情况
				view.moveX = (float) Math.sqrt(Math.pow(38.100002F, 2) / (1 + Math.pow(tan[1], 2) / Math.pow(tan[0], 2)));
				view.moveY = Math.abs(view.moveX * tan[1] / tan[0]);
			}
			
			// Signs come back from the tangent, e.g. tangent (-1,1) gives (-26.94, 26.94), which
			// becomes move(-26.94, -26.94).
			view.moveX *= (tan[0] < 0 ? -1:1);
			view.moveY *= (tan[1] < 0 ? -1:1);
			
			view.move(view.moveX, -view.moveY);
		}
		// From 0.9 on, every frame sends a zero move.
		if (view.progress >= 0.9f) {
			view.move(0.0f, 0.0f);
		}
		
		lastX = pos[0];
		lastY = pos[1];
	}
}
