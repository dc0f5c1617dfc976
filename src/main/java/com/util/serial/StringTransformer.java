/*
 * Two byte-array helpers: one turns bytes into two-digit lowercase hex with a space after each
 * byte, and the other compares contents. For example, {1, -1} gives "01 ff ".
 */
package com.util.serial;

public class StringTransformer {
	public static String byteToHex(byte[] bytes) {
		String text;
		if(bytes != null) {
			StringBuffer buffer = new StringBuffer();
			int i;
			for(i = 0; i < bytes.length; ++i) {
				// The mask stops sign extension, so byte -1 prints as ff and not ffffffff. Single
				// digits get a leading 0.
				text = Integer.toHexString(bytes[i] & 255);
				if(text.length() == 1) {
					text = new StringBuilder("0").append(text).toString();
				}

				buffer.append(new StringBuilder(String.valueOf(text)).append(" ").toString());
			}

			text = buffer.toString();
		}
		else {
			text = null;
		}

		return text;
	}

	/**
	 * Returns false if either array is null, including when both are.
	 */
	public static boolean byteArrayCompare(byte[] first, byte[] second) {
		boolean equal = false;
		if(first != null && second != null) {
			if(first.length == second.length) {
				int i;
				for(i = 0; i < first.length; ++i) {
					if(first[i] != second[i]) {
						return equal;
					}
				}

				equal = true;
			}
		}

		return equal;
	}
}
