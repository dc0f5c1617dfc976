/*
 * Three fixed stick ranges, each carrying the percent that control frames send.
 */
package com.util.serial;

/**
 * Stick range of the speed button: 30, 60 or 100 percent.
 */
public enum ControlParameterRange {
	THIRTY(30), SIXTY(60), HUNDRED(100);

	private int percent;

	private ControlParameterRange(int percent) {
		this.percent = percent;
	}

	public int getPercent() {
		return this.percent;
	}
}
