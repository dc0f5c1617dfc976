/*
 * Animates the zoom on the handler by moving the vertical angle, horizontal angle and zoom depth
 * one step per run, then re-posting itself every 40 ms until the zoom depth reaches its target.
 */
package com.android.opengles;

import com.fh.lib.FHSDK;

class AngleZoomAnimator implements Runnable {
	final GLFrameRenderer renderer;

	AngleZoomAnimator(GLFrameRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public void run() {
		// Each step is one fiftieth of the SDK's maximum vertical angle and depth. Zooming in
		// moves one step per tick, so it takes about 50 ticks; zooming out moves four steps per
		// tick, so about 13.
		float angleStep = Math.abs(FHSDK.getMaxVDegress(GLFrameRenderer.sdkHandle) / 50.0f);
		float zoomStep = Math.abs(FHSDK.getMaxZDepth(GLFrameRenderer.sdkHandle) / 50.0f);

		if (GLFrameRenderer.zoomingIn) {
			GLFrameRenderer.verticalAngle -= angleStep * 1.0f;
			GLFrameRenderer.horizontalAngle += 1.8f * 1.0f;
			GLFrameRenderer.zoomDepth += zoomStep;
		} else {
			GLFrameRenderer.verticalAngle += angleStep * 4.0f;
			GLFrameRenderer.horizontalAngle -= 1.8f * 4.0f;
			GLFrameRenderer.zoomDepth -= zoomStep * 4.0f;
		}

		// Keeps the vertical angle between getMaxVDegress and 0, and the depth between
		// getMaxZDepth and 0, so overshoot on the last step is clipped.
		if (GLFrameRenderer.verticalAngle < FHSDK.getMaxVDegress(GLFrameRenderer.sdkHandle)) {
			GLFrameRenderer.verticalAngle = FHSDK.getMaxVDegress(GLFrameRenderer.sdkHandle);
		} else if (GLFrameRenderer.verticalAngle > 0) {
			GLFrameRenderer.verticalAngle = 0;
		}

		if (GLFrameRenderer.zoomDepth < FHSDK.getMaxZDepth(GLFrameRenderer.sdkHandle)) {
			GLFrameRenderer.zoomDepth = FHSDK.getMaxZDepth(GLFrameRenderer.sdkHandle);
		} else if (GLFrameRenderer.zoomDepth > 0) {
			GLFrameRenderer.zoomDepth = 0;
		}

		// Stops when zooming in reaches depth 0 or zooming out reaches the maximum depth;
		// otherwise it schedules the next tick.
		if ((GLFrameRenderer.zoomingIn && GLFrameRenderer.zoomDepth != 0)
				|| (!GLFrameRenderer.zoomingIn && GLFrameRenderer.zoomDepth != FHSDK.getMaxZDepth(GLFrameRenderer.sdkHandle))) {
			renderer.handler.postDelayed(renderer.zoomAnimator, 40);
		}
	}
}
