// Stand-in for the fisheye library's Java entry (com.fh.lib.FHSDK), a native device library that
// no registry serves. Plain: it draws nothing; the limits it reports are fixed values of the same
// signs as the library's (depth and vertical limits negative at the lower end).
package com.fh.lib;

public class FHSDK {
	public static int createPlayHandle() {
		return 1;
	}

	public static void init(int handle) {
	}

	public static void setViewport(int handle, int width, int height) {
	}

	public static void update(int handle, byte[] y, byte[] u, byte[] v, int width, int height) {
	}

	public static void update(int handle, byte[] yuv, int width, int height) {
	}

	public static void draw(int handle, int viewMode, float horizontalAngle, float verticalAngle,
			float rollAngle, float zoomDepth, float[] presetAngles, boolean original) {
	}

	public static void setImagingType(int handle, int type) {
	}

	public static void setStandardCircle(int handle, int x, int y, int radius) {
	}

	public static float getMaxZDepth(int handle) {
		return -2.0f;
	}

	public static float getMaxVDegress(int handle) {
		return -90.0f;
	}

	public static float getMinVDegress(int handle) {
		return 90.0f;
	}

	public static float getMaxHDegress(int handle) {
		return 90.0f;
	}

	public static float getMinHDegress(int handle) {
		return -90.0f;
	}
}
