/*
 * Runs as a 40 ms loop on the renderer's handler. Each run decays any fling velocity into the
 * shared view angles for the current view and sweep mode. It also starts a zoom animation when one
 * is pending.
 */
package com.android.opengles;

import com.fh.lib.FHSDK;

class FrameUpdater implements Runnable {
	final GLFrameRenderer renderer;

	FrameUpdater(GLFrameRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public void run() {
		// Sweep modes apply only to view modes 0 and 6, so any other mode forces sweep mode 0.
		if (GLFrameRenderer.viewMode != 0
				&& 6 != GLFrameRenderer.viewMode) {
			GLFrameRenderer.sweepMode = 0;
		}
		// A pending animation is consumed once. Its direction is chosen from the current depth: at
		// maximum depth it zooms in, otherwise it zooms out.
		if (GLFrameRenderer.animationPending
				&& ((GLFrameRenderer.viewMode == 0 && GLFrameRenderer.sweepMode == 0)
						|| 6 == GLFrameRenderer.viewMode)) {
			GLFrameRenderer.animationPending = false;
			if (GLFrameRenderer.zoomDepth != FHSDK.getMaxZDepth(GLFrameRenderer.sdkHandle)) {
				GLFrameRenderer.zoomingIn = false;
			} else {
				GLFrameRenderer.zoomingIn = true;
			}
			renderer.handler.post(renderer.zoomAnimator);
		}

		// Decay the remaining fling velocity and apply it to the view angles
		if (GLFrameRenderer.horizontalVelocity > 0.0f) {
			GLFrameRenderer.horizontalVelocity -= GLFrameRenderer.speed;
			// Velocity falls by speed each tick and stops at the zero crossing. It also stops once
			// speed drops below 5, because speed/1000 is then under 0.005.
			if (GLFrameRenderer.horizontalVelocity < 0.0f
					|| GLFrameRenderer.speed / 1000 < 0.005f) {
				GLFrameRenderer.horizontalVelocity = 0.0f;
			}
			// Outside modes 0 and 6 the fling rolls the view. In sweep modes 0 and 1 it turns the
			// horizontal angle, and in sweep mode 2 it turns the selected preset angle. For
			// example, speed 300 moves the angle by 50 × 0.3 = 15 degrees.
			if (GLFrameRenderer.viewMode != 0
					&& 6 != GLFrameRenderer.viewMode) {
				GLFrameRenderer.rollAngle -= GLFrameRenderer.speed / 1000;
			} else if (GLFrameRenderer.sweepMode == 0
					|| 1 == GLFrameRenderer.sweepMode) {
				GLFrameRenderer.horizontalAngle -= 50.0f * (GLFrameRenderer.speed / 1000);
			} else if (2 == GLFrameRenderer.sweepMode) {
				GLFrameRenderer.presetAngles[GLFrameRenderer.presetIndex] -= 50.0f
						* (GLFrameRenderer.speed / 1000);
			}
		} else if (GLFrameRenderer.horizontalVelocity < 0.0f) {
			GLFrameRenderer.horizontalVelocity += GLFrameRenderer.speed;
			if (GLFrameRenderer.horizontalVelocity > 0.0f
					|| GLFrameRenderer.speed / 1000 < 0.005f) {
				GLFrameRenderer.horizontalVelocity = 0.0f;
			}
			if (GLFrameRenderer.viewMode != 0
					&& 6 != GLFrameRenderer.viewMode) {
				GLFrameRenderer.rollAngle += GLFrameRenderer.speed / 1000;
			} else if (GLFrameRenderer.sweepMode == 0
					|| 1 == GLFrameRenderer.sweepMode) {
				GLFrameRenderer.horizontalAngle += 50.0f * (GLFrameRenderer.speed / 1000);
			} else if (2 == GLFrameRenderer.sweepMode) {
				GLFrameRenderer.presetAngles[GLFrameRenderer.presetIndex] += 50.0f
						* (GLFrameRenderer.speed / 1000);
			}
		}

		// Vertical fling tilts the vertical angle only in mode 6; in every other mode it feeds the
		// roll angle.
		if (GLFrameRenderer.verticalVelocity > 0.0f) {
			GLFrameRenderer.verticalVelocity -= GLFrameRenderer.speed;
			if (GLFrameRenderer.verticalVelocity < 0.0f
					|| GLFrameRenderer.speed / 1000 < 0.005f) {
				GLFrameRenderer.verticalVelocity = 0.0f;
			}
			if (6 == GLFrameRenderer.viewMode) {
				GLFrameRenderer.verticalAngle -= 50.0f * (GLFrameRenderer.speed / 1000);
			} else {
				GLFrameRenderer.rollAngle -= GLFrameRenderer.speed / 1000;
			}
		} else if (GLFrameRenderer.verticalVelocity < 0.0f) {
			GLFrameRenderer.verticalVelocity += GLFrameRenderer.speed;
			if (GLFrameRenderer.verticalVelocity > 0.0f
					|| GLFrameRenderer.speed / 1000 < 0.005f) {
				GLFrameRenderer.verticalVelocity = 0.0f;
			}
			if (6 == GLFrameRenderer.viewMode) {
				GLFrameRenderer.verticalAngle += 50.0f * (GLFrameRenderer.speed / 1000);
			} else {
				GLFrameRenderer.rollAngle += GLFrameRenderer.speed / 1000;
			}
		}
		// Speed drops by 5 each tick, so the per-tick angle change shrinks until the cutoff above
		// zeroes the velocity.
		if (GLFrameRenderer.speed > 0) {
			GLFrameRenderer.speed = GLFrameRenderer.speed - 5;
		}

		if (renderer.yPlane != null) {
		}

		// Re-posting unconditionally keeps this loop running until the handler's callbacks are
		// removed elsewhere.
		renderer.handler.postDelayed(renderer.frameUpdater, 40);
	}
}
