/*
 * updateTrack shows the path while it is drawn. finishTrack copies and measures the path, then
 * starts a linear 0-to-1 animator whose value this view keeps in progress. onDraw places the
 * marker at that fraction of the length and draws from it the direction last passed to move().
 * clearTrack cancels the animator and resets everything, which hides the marker.
 */
package com.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Track mode: shows the path drawn on the rudder and, once the finger is lifted, a marker that
 * runs along it with the steering direction TrackAnimatorUpdateListener works out.
 */
public class TrackControlPaintView extends View implements ValueAnimator.AnimatorUpdateListener {

	/**
	 * Milliseconds spent on each step of the path (screen width / 150 pixels); a higher grade
	 * flies the same path longer.
	 */
	public enum TrackControlGrade {
		CONTROL_RANGE_GRADE1(20),
		CONTROL_RANGE_GRADE2(40),
		CONTROL_RANGE_GRADE3(60),
		CONTROL_RANGE_GRADE4(80),
		CONTROL_RANGE_GRADE5(100);

		private long stepDuration;

		TrackControlGrade(long stepDuration) {
			this.stepDuration = stepDuration;
		}

		public long getStepDuration() {
			return stepDuration;
		}
	}

	private Path track = new Path();
	private Paint trackPaint = new Paint();
	private Paint markerPaint = new Paint();
	private ValueAnimator animator = null;

	PathMeasure pathMeasure = new PathMeasure();
	float pathLength = 0.0f;
	/**
	 * 0..1 along the path while the marker runs.
	 */
	float progress = 0.0f;
	float moveX = 0.0f, moveY = 0.0f;

	public TrackControlPaintView(Context context, AttributeSet attrs) {
		super(context, attrs);
		trackPaint.setAntiAlias(true);
		trackPaint.setStyle(Paint.Style.STROKE);
		trackPaint.setStrokeWidth(6.0f);
		markerPaint.setAntiAlias(true);
		markerPaint.setStrokeWidth(4.0f);
		markerPaint.setColor(Color.YELLOW);
	}

	public void setTrackColor(int color) {
		trackPaint.setColor(color);
		invalidate();
	}

	public void clearTrack() {
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
		track.reset();
		progress = 0.0f;
		moveX = moveY = 0.0f;
		invalidate();
	}

	public void updateTrack(Path path) {
		// Path.set copies the points, so the caller may keep editing its own path; pathLength is
		// set only by finishTrack, not here.
		track.set(path);
		invalidate();
	}

	/**
	 * Shows the whole path and runs the marker along it in the time the grade gives.
	 */
	public void finishTrack(Path path, TrackControlGrade grade) {
		track.set(path);
		pathMeasure.setPath(track, false);
		pathLength = pathMeasure.getLength();
		progress = 0.0f;

		if (animator != null) {
			// The old animator is cancelled so that it stops writing progress while the new one
			// runs.
			animator.cancel();
		}
		int step = getResources().getDisplayMetrics().widthPixels / 150;
		// On a 1080-pixel-wide screen step is 7; a 700-unit path gives 100 steps, so GRADE1 (20
		// ms) runs 2000 ms and GRADE5 runs 10000 ms. The step count is truncated before the
		// multiply.
		long duration = (long) (pathLength / step) * grade.getStepDuration();
		animator = ValueAnimator.ofFloat(0.0f, 1.0f);
		animator.setDuration(duration);
		animator.setInterpolator(new LinearInterpolator());
		// progress is set first, then TrackAnimatorUpdateListener reads it.
		animator.addUpdateListener(this);
		animator.addUpdateListener(new TrackAnimatorUpdateListener(this));
		animator.start();
		invalidate();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator anim) {
		// Only stores the value: this listener calls no invalidate, so the marker moves when
		// something else, such as move(), redraws the view.
		progress = (Float) anim.getAnimatedValue();
	}

	/**
	 * Steering direction at the marker, y pointing up; (0, 0) once the marker is near the end.
	 */
	public void move(float x, float y) {
		moveX = x;
		moveY = -y;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawPath(track, trackPaint);
		// The animator check hides the marker after clearTrack, and the strict bounds hide it at
		// the start and once progress reaches 1.
		if (animator != null && progress > 0.0f && progress < 1.0f) {
			float[] pos = new float[2];
			pathMeasure.getPosTan(pathLength * progress, pos, null);
			canvas.drawCircle(pos[0], pos[1], 10.0f, markerPaint);
			// moveX/moveY hold the screen direction (y down)
			canvas.drawLine(pos[0], pos[1], pos[0] + moveX, pos[1] + moveY, markerPaint);
		}
	}
}
