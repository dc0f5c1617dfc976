/*
 * Turns stick values and switch states into byte frames. Every public method hands its values, in
 * wire order, to frame, and packs each group of switches into one int through bits. The methods
 * differ only in the header pair, in which extra values they add and in how the flags are grouped.
 * Three methods return exactly what another one builds. packageControlData picks the header pair
 * from a protocol number instead of by method.
 */
package com.util.serial;

/**
 * Per-product control frames that SerialSendThread.buildFrame picks. Every frame is a header byte,
 * roll, pitch, throttle and yaw (low 8 bits each), then the further values and the flag arguments
 * in the order they are passed (one bit each, the first flag of a group in bit 0, up to eight to a
 * byte), then the XOR of every byte between header and check, then a trailer byte: 0x66 ... 0x99
 * or 0xCC ... 0x33, like the custom frame and the device command packets.
 */
public class ControlDataFormatUtil {
	/**
	 * Kept as ints; frame keeps only their low 8 bits, so 0x99 and 0xCC become negative Java
	 * bytes.
	 */
	private static final int HEAD_66 = 0x66;
	private static final int TAIL_99 = 0x99;
	private static final int HEAD_CC = 0xCC;
	private static final int TAIL_33 = 0x33;

	// header, the values as bytes, XOR of those bytes, trailer
	private static byte[] frame(int head, int tail, int... values) {
		// The length is the values plus header, check and trailer: four sticks and one flag byte
		// give 8 bytes.
		byte[] frame = new byte[values.length + 3];
		frame[0] = (byte) head;
		int check = 0;
		for (int i = 0; i < values.length; i++) {
			// The cast keeps the low 8 bits, so 300 is sent as 0x2C and -1 as 0xFF.
			frame[i + 1] = (byte) values[i];
			// Masking keeps a negative int's upper bits out of check, so check equals the XOR of
			// the bytes actually written. Example: 0x80, 0x80, 0x00, 0x80 give 0x80.
			check ^= values[i] & 0xFF;
		}
		frame[values.length + 1] = (byte) check;
		frame[values.length + 2] = (byte) tail;
		return frame;
	}

	// first flag in bit 0; at most eight flags per byte (rollFlags: left, right, front and back
	// flip in bits 0..3)
	private static int bits(boolean... flags) {
		// No flags, or all false, give 0.
		int value = 0;
		for (int i = 0; i < flags.length; i++) {
			if (flags[i]) {
				// Example: (true, false, true) gives 0b101 = 5.
				value |= 1 << i;
			}
		}
		return value;
	}

	public static byte[] format6699GM(int roll, int pitch, int throttle, int yaw, int gear,
			boolean turn360, boolean autoFocus, boolean sdCardReady, boolean fullscreen,
			boolean photoMode, boolean[] rollFlags) {
		// Seven values make 10 bytes: gear at index 5, the five switches at 6 (turn360 in bit 0,
		// photoMode in bit 4), rollFlags at 7 and the check at 8.
		return frame(HEAD_66, TAIL_99, roll, pitch, throttle, yaw, gear,
				bits(turn360, autoFocus, sdCardReady, fullscreen, photoMode), bits(rollFlags));
	}

	public static byte[] formatCC33XINXUN(int roll, int pitch, int throttle, int yaw,
			boolean calibrate, boolean flyBack, boolean autoFocus, boolean sdCardReady,
			boolean fullscreen) {
		// Eight bytes, with calibrate in bit 0 and fullscreen in bit 4 of index 5.
		return frame(HEAD_CC, TAIL_33, roll, pitch, throttle, yaw,
				bits(calibrate, flyBack, autoFocus, sdCardReady, fullscreen));
	}

	public static byte[] formatCC33XINXUN_FPV(int roll, int pitch, int throttle, int yaw,
			boolean calibrate, boolean flyBack, boolean autoFocus, boolean sdCardReady,
			boolean fullscreen, boolean turn360, boolean[] rollFlags) {
		// Nine bytes; turn360 is bit 5 of index 5 and rollFlags fills index 6.
		return frame(HEAD_CC, TAIL_33, roll, pitch, throttle, yaw,
				bits(calibrate, flyBack, autoFocus, sdCardReady, fullscreen, turn360), bits(rollFlags));
	}

	public static byte[] format6699FLT(int roll, int pitch, int throttle, int yaw,
			boolean autoFocus, boolean sdCardReady, boolean fullscreen, boolean[] rollFlags,
			boolean calibrate, boolean ready, boolean turn360) {
		// Three flag bytes follow the sticks at indices 5, 6 and 7, each with its first argument
		// in bit 0; 10 bytes in all.
		return frame(HEAD_66, TAIL_99, roll, pitch, throttle, yaw,
				bits(autoFocus, sdCardReady, fullscreen), bits(rollFlags),
				bits(calibrate, ready, turn360));
	}

	public static byte[] format6699GX_SD_UFO(int roll, int pitch, int throttle, int yaw,
			boolean pendingReset, boolean recording, boolean reverseControl, boolean lowBattery) {
		// lowBattery lands in bit 3 of index 5.
		return frame(HEAD_66, TAIL_99, roll, pitch, throttle, yaw,
				bits(pendingReset, recording, reverseControl, lowBattery));
	}

	public static byte[] format6699Exploration_UFO(int roll, int pitch, int throttle, int yaw,
			boolean calibrate, boolean turn360, boolean stop, boolean start, boolean timelapse,
			boolean videoMode, boolean shutterBusy) {
		// Seven switches share one byte, with shutterBusy in bit 6 and bit 7 left clear.
		return frame(HEAD_66, TAIL_99, roll, pitch, throttle, yaw,
				bits(calibrate, turn360, stop, start, timelapse, videoMode, shutterBusy));
	}

	public static byte[] formatCC33CX_10WIFI(int roll, int pitch, int throttle, int yaw,
			boolean ready, boolean autoFocus, boolean sdCardReady, boolean turn360,
			boolean photoMode) {
		return frame(HEAD_CC, TAIL_33, roll, pitch, throttle, yaw,
				bits(ready, autoFocus, sdCardReady, turn360, photoMode));
	}

	public static byte[] format6699Jamara_F1_X(int roll, int pitch, int throttle, int yaw,
			boolean autoFocus, boolean sdCardReady, boolean photoMode) {
		return frame(HEAD_66, TAIL_99, roll, pitch, throttle, yaw,
				bits(autoFocus, sdCardReady, photoMode));
	}

	public static byte[] format6699HD_UFO(int roll, int pitch, int throttle, int yaw, int extra,
			boolean autoFocus, boolean sdCardReady, boolean fullscreen, boolean[] rollFlags,
			boolean calibrate, boolean ready, boolean turn360) {
		// Laid out like the three-flag-group 0x66 frame, but extra at index 5 moves the flag bytes
		// to 6, 7 and 8, for 11 bytes.
		return frame(HEAD_66, TAIL_99, roll, pitch, throttle, yaw, extra,
				bits(autoFocus, sdCardReady, fullscreen), bits(rollFlags),
				bits(calibrate, ready, turn360));
	}

	public static byte[] formatCC33_LS(int roll, int pitch, int throttle, int yaw,
			boolean autoFocus, boolean sdCardReady, ControlParameterRange range, boolean photoMode,
			boolean videoMode, boolean shutterBusy, boolean ready) {
		// The range goes in as its percent, so THIRTY, SIXTY and HUNDRED send 0x1E, 0x3C and 0x64
		// at index 5.
		return frame(HEAD_CC, TAIL_33, roll, pitch, throttle, yaw, range.getPercent(),
				bits(autoFocus, sdCardReady, photoMode, videoMode, shutterBusy, ready));
	}

	public static byte[] format6699_QIMMIQ_NINJA(int roll, int pitch, int throttle, int yaw,
			boolean autoFocus, boolean sdCardReady, ControlParameterRange range, boolean photoMode,
			boolean videoMode, boolean shutterBusy, boolean ready) {
		// Same layout as formatCC33_LS; only the header pair differs.
		return frame(HEAD_66, TAIL_99, roll, pitch, throttle, yaw, range.getPercent(),
				bits(autoFocus, sdCardReady, photoMode, videoMode, shutterBusy, ready));
	}

	public static byte[] format6699_JJRC(int roll, int pitch, int throttle, int yaw,
			boolean autoFocus, boolean sdCardReady, ControlParameterRange range, boolean photoMode,
			boolean calibrate, boolean flyBack, boolean turn360, boolean[] rollFlags) {
		// Percent at index 5, six switches at 6 with turn360 in bit 5, rollFlags at 7.
		return frame(HEAD_66, TAIL_99, roll, pitch, throttle, yaw, range.getPercent(),
				bits(autoFocus, sdCardReady, photoMode, calibrate, flyBack, turn360), bits(rollFlags));
	}

	public static byte[] formatCC33_CX36(int roll, int pitch, int throttle, int yaw,
			boolean autoFocus, boolean sdCardReady, boolean turn360, boolean ready,
			boolean photoMode, boolean modeFlag, boolean optionFlag) {
		// optionFlag is bit 6 of index 5.
		return frame(HEAD_CC, TAIL_33, roll, pitch, throttle, yaw,
				bits(autoFocus, sdCardReady, turn360, ready, photoMode, modeFlag, optionFlag));
	}

	public static byte[] formatCC33_CX37(int roll, int pitch, int throttle, int yaw,
			boolean autoFocus, boolean sdCardReady, boolean turn360, boolean ready,
			boolean photoMode) {
		// These are the bytes formatCC33_CX36 gives with modeFlag and optionFlag false.
		return frame(HEAD_CC, TAIL_33, roll, pitch, throttle, yaw,
				bits(autoFocus, sdCardReady, turn360, ready, photoMode));
	}

	public static byte[] formatCC33_TRNDLABS(int roll, int pitch, int throttle, int yaw,
			boolean ready, boolean autoFocus, boolean sdCardReady, boolean turn360) {
		return frame(HEAD_CC, TAIL_33, roll, pitch, throttle, yaw,
				bits(ready, autoFocus, sdCardReady, turn360));
	}

	public static byte[] format6699GX_UFO(int roll, int pitch, int throttle, int yaw,
			boolean autoFocus, boolean sdCardReady, boolean photoMode) {
		// Pure delegation, so this method and the one it calls always produce identical frames.
		return format6699Jamara_F1_X(roll, pitch, throttle, yaw, autoFocus, sdCardReady, photoMode);
	}

	public static byte[] format6699Video_Copter(int roll, int pitch, int throttle, int yaw,
			boolean autoFocus, boolean sdCardReady, boolean fullscreen) {
		// Eight bytes, with autoFocus, sdCardReady and fullscreen in bits 0 to 2 of index 5.
		return frame(HEAD_66, TAIL_99, roll, pitch, throttle, yaw,
				bits(autoFocus, sdCardReady, fullscreen));
	}

	public static byte[] formatPI_5000(int roll, int pitch, int throttle, int yaw,
			boolean trackControl, boolean gesture, boolean fullscreen) {
		return frame(HEAD_66, TAIL_99, roll, pitch, throttle, yaw,
				bits(trackControl, gesture, fullscreen));
	}

	/**
	 * Protocol types 0 and 2 use the 0x66 ... 0x99 framing, any other type 0xCC ... 0x33.
	 */
	public static byte[] packageControlData(int roll, int pitch, int throttle, int yaw, int extra,
			int protocolType) {
		// Example: protocolType 2 is framed with 0x66 ... 0x99, while 1, 3 or a negative value all
		// get 0xCC ... 0x33.
		if (protocolType == 0 || protocolType == 2) {
			// There is no flag byte: extra at index 5 ends the values, for 8 bytes.
			return frame(HEAD_66, TAIL_99, roll, pitch, throttle, yaw, extra);
		}
		return frame(HEAD_CC, TAIL_33, roll, pitch, throttle, yaw, extra);
	}

	public static byte[] formatCC33_JETJAT_ULTRA(int roll, int pitch, int throttle, int yaw,
			boolean autoFocus, boolean sdCardReady, boolean ready, boolean turn360) {
		return frame(HEAD_CC, TAIL_33, roll, pitch, throttle, yaw,
				bits(autoFocus, sdCardReady, ready, turn360));
	}

	public static byte[] format6699YXiang_wifi(int roll, int pitch, int throttle, int yaw,
			boolean autoFocus, boolean sdCardReady, boolean fullscreen, boolean[] rollFlags,
			boolean calibrate, boolean ready, boolean turn360) {
		// Pure delegation: the output equals the called method's for the same arguments.
		return format6699FLT(roll, pitch, throttle, yaw, autoFocus, sdCardReady, fullscreen, rollFlags,
				calibrate, ready, turn360);
	}

	public static byte[] format6699XK_INNOVATE(int roll, int pitch, int throttle, int yaw,
			boolean autoFocus, boolean sdCardReady, boolean fullscreen, boolean[] rollFlags,
			boolean calibrate, boolean ready, boolean turn360) {
		// Same delegation as the method above.
		return format6699FLT(roll, pitch, throttle, yaw, autoFocus, sdCardReady, fullscreen, rollFlags,
				calibrate, ready, turn360);
	}
}
