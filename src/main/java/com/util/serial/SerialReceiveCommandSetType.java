/*
 * Two command-set kinds, each mapped to a fixed integer code that getCode returns.
 */
package com.util.serial;

public enum SerialReceiveCommandSetType {
	REMOTE_CONTROLLER_TAKEPHOTO_RECORD(0), STANDARD_FORMAT(1);

	// member variable
	private int code;

	// enum constructor
	private SerialReceiveCommandSetType(int code) {
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}
}
