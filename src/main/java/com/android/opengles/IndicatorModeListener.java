/*
 * Applies a selected indicator position to the renderer. It first resets the imaging type, sweep
 * mode and both view angles, then sets the view mode and any extra SDK state for that position.
 */
package com.android.opengles;

import com.app.util.IndicatorView;
import com.fh.lib.FHSDK;

class IndicatorModeListener implements IndicatorView.OnItemSelectedListener {
	final EyeViewLayout layout;
	IndicatorModeListener(EyeViewLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onIndicatorChanged(int index) {
		// The reset above runs before the switch, so each case only sets what differs from imaging
		// type 0, sweep mode 0 and zero angles.
		GLFrameRenderer.indicatorMode = index;
		GLFrameRenderer.resetView = false;
		FHSDK.setImagingType(GLFrameRenderer.sdkHandle, 0);
		GLFrameRenderer.sweepMode = 0;
		GLFrameRenderer.verticalAngle = 0.0f;
		GLFrameRenderer.horizontalAngle = 0.0f;

		// Each indicator position selects a view mode and, for some, a sweep mode
		switch (GLFrameRenderer.indicatorMode) {
		// Starts at maximum zoom depth, which later makes a pending animation zoom in.
		case 0:
			GLFrameRenderer.viewMode = 0;
			GLFrameRenderer.zoomDepth = FHSDK.getMaxZDepth(GLFrameRenderer.sdkHandle);
			break;

		// Sweep mode 2 uses four presets spaced 90 degrees apart, which flings in FrameUpdater
		// then turn individually.
		case 1:
			GLFrameRenderer.viewMode = 0;
			GLFrameRenderer.sweepMode = 2;
			GLFrameRenderer.presetAngles[0] = 0.0f;
			GLFrameRenderer.presetAngles[1] = 90.0f;
			GLFrameRenderer.presetAngles[2] = 180.0f;
			GLFrameRenderer.presetAngles[3] = 270.0f;
			break;

		case 2:
			GLFrameRenderer.viewMode = 0;
			GLFrameRenderer.sweepMode = 3;
			// Gyroscope sweep starts at the vertical limit used by the mode 0 clamp.
			GLFrameRenderer.verticalAngle = FHSDK.getMaxVDegress(GLFrameRenderer.sdkHandle);
			break;

		case 3:
			GLFrameRenderer.viewMode = 5;
			break;

		case 4:
			GLFrameRenderer.viewMode = 3;
			break;

		case 5:
			GLFrameRenderer.viewMode = 4;
			break;

		case 6:
			GLFrameRenderer.viewMode = 6;
			GLFrameRenderer.zoomDepth = FHSDK.getMaxZDepth(GLFrameRenderer.sdkHandle);
			break;

		case 7:
			GLFrameRenderer.viewMode = 6;
			GLFrameRenderer.sweepMode = 3;
			break;

		case 8:
			GLFrameRenderer.viewMode = 7;
			break;

		// Positions 9 and 10 repeat modes 6 and 7 with imaging type 1.
		case 9:
			FHSDK.setImagingType(GLFrameRenderer.sdkHandle, 1);
			GLFrameRenderer.viewMode = 6;
			GLFrameRenderer.zoomDepth = FHSDK.getMaxZDepth(GLFrameRenderer.sdkHandle);
			break;

		case 10:
			FHSDK.setImagingType(GLFrameRenderer.sdkHandle, 1);
			GLFrameRenderer.viewMode = 7;
			break;

		case 11:
			GLFrameRenderer.viewMode = 6;
			GLFrameRenderer.zoomDepth = FHSDK.getMaxZDepth(GLFrameRenderer.sdkHandle);
			// Positions 11 and 12 repeat modes 6 and 7 after setting fixed circle parameters in
			// the SDK.
			FHSDK.setStandardCircle(GLFrameRenderer.sdkHandle, 547, 284, 200);
			break;

		case 12:
			GLFrameRenderer.viewMode = 7;
			FHSDK.setStandardCircle(GLFrameRenderer.sdkHandle, 547, 284, 200);
			break;

		// Only position 13 sets resetView; every other position leaves it false from above.
		case 13:
			GLFrameRenderer.resetView = true;
			break;

		// Unknown positions keep the reset state and leave the view mode unchanged.
		default:
			break;
		}
	}
}
