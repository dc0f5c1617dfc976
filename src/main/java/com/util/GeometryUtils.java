/*
 * Integer-coordinate helpers for distance, direction angle and points on a circle; pointOnCircle
 * relies on angle, and the other methods stand alone.
 */
package com.util;

import android.graphics.Point;

public class GeometryUtils {
	
	public int distance(int x1, int y1, int x2, int y2) {
		// The cast truncates toward zero, e.g. (0,0) to (1,1) is 1.414, which gives 1.
		return (int) Math.sqrt(Math.pow(Math.abs(x1 -x2), 2) + Math.pow(Math.abs(y1 - y2), 2));
	}

	public double angle(int x1, int y1, int x2, int y2) {
		// Radians in [-π, π], negated when y2 < y1, e.g. (0,0) to (0,-1) gives acos(0) × -1 =
		// -π/2; identical points give 0/0 and so NaN.
		return Math.acos(1.0d*(x2 - x1) / Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2))) * ((y2 < y1)?-1:1);
	}
	
	public Point pointOnCircle(int centerX, int centerY, int x, int y, int radius) {
		Point p = new Point();
		double angle = angle(centerX, centerY, x, y);
		// Steps back by radius from (x,y) along the centre-to-point direction and then takes
		// absolute values, e.g. centre (0,0), point (10,0), radius 4 gives (6,0).
		p.x = (int) Math.abs(x - radius * Math.cos(angle));
		p.y = (int) Math.abs(y - radius * Math.sin(angle));
		return p;
	}
	
	public Point pointAtY(int x, int y, int centerX, int centerY, int radius) {
		Point p = new Point();
		p.y = y;
		// Chooses the circle's x at row y on the same side of the centre as x; when |centerY - y|
		// > radius the root is NaN, which the int cast makes 0, so the result is centerX.
		p.x = centerX + ((centerX > x ? -1 : 1)) * (int) Math.sqrt(Math.pow(radius, 2) - Math.pow(centerY - y, 2));
		return p;
	}
	
	/*
	 * 已知大小比例及当前大小后，反算变化的比例为多少
	 * @param len1    比例数1
	 * @param len2    比例数2
	 * @param showLen 在len1下的tv尺寸
	 * @param lenCur  当前尺寸
	 */
	public int scaleByRatio(int len1, int len2, int showLen, int lenCur) {
		// Integer arithmetic, e.g. len1=10, showLen=4, lenCur=20, len2=3 gives 6*20/3 = 40; len2 =
		// 0 throws ArithmeticException.
		return Math.abs(len1 - showLen) * lenCur / len2;
	}
	
	// Same computation as scaleByRatio.
	public int scaleByRatioAlt(int len1, int len2, int showLen, int lenCur) {
		return Math.abs(len1 - showLen) * lenCur / len2;
	}
}
