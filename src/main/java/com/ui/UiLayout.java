/*
 * Static, stateless helpers: each takes the screen width or height in pixels and returns a pixel
 * size for the flight screen, so the layout keeps its proportions on any screen.
 */
package com.ui;

/**
 * Sizes and positions of the flight screen's trim bars and stick pads, scaled from an 800 x 480
 * reference screen to the real width or height (multiplying before dividing keeps integer
 * precision).
 */
public class UiLayout {

	/** Height of each bottom trim strip: 45 of 480. */
	public static int yawHeight(int screenHeight) {
		// On a 1080-pixel-high screen, 1080 * 45 = 48600 and 48600 / 480 = 101; integer division
		// drops the 0.25.
		return screenHeight * 45 / 480;
	}

	/** Width of the middle (background) piece of a bottom trim bar: 200 of 800. */
	public static int yawBackgroundWidth(int screenWidth) {
		return screenWidth * 200 / 800;
	}

	/** Width of the decrease and increase buttons at the ends of a trim bar: 34 of 800. */
	public static int yawTrimWidth(int screenWidth) {
		return screenWidth * 34 / 800;
	}

	/** Left edge of the left bottom trim bar: 40 of 800. */
	public static int yawX1(int screenWidth) {
		return screenWidth * 40 / 800;
	}

	/** Bottom edge of the bottom trim bars: 475 of 480. */
	public static int yawY2(int screenHeight) {
		return screenHeight * 475 / 480;
	}

	/** Side of the square stick pads: 260 of 800. */
	public static int leftWheelWidth(int screenWidth) {
		// On a 1920-pixel-wide screen each pad is 1920 * 260 / 800 = 624 pixels square.
		return screenWidth * 260 / 800;
	}

	/** Gap between a stick pad and the trim bar below it: 10 of 480. */
	public static int margin1(int screenHeight) {
		return screenHeight * 10 / 480;
	}

	/** Distance of the vertical trim column from the screen edge: 10 of 800. */
	public static int pitchX1(int screenWidth) {
		return screenWidth * 10 / 800;
	}
}
