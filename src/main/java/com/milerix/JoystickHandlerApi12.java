/*
 * Tracks the joystick devices that gxSelectUFOActivity reports and forwards their axes to its
 * native methods. poll compares the current device ids with joystickAxes, announcing new devices
 * through nativeAddJoystick and dropping vanished ones through nativeRemoveJoystick. handleMotion
 * forwards events only from devices already in the map, so poll must have seen a device before its
 * motion is passed on.
 */
package com.milerix;

import android.view.InputDevice;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Joystick support from API 12 on: each joystick device is announced to the native side with its
 * number of axes, and its axis moves are passed on as values from -1 to 1.
 */
class JoystickHandlerApi12 extends JoystickHandler {

	/** The joystick axes of each known device, by device id, in the order they are numbered. */
	private final HashMap<Integer, List<InputDevice.MotionRange>> joystickAxes = new HashMap<Integer, List<InputDevice.MotionRange>>();

	@Override
	public void poll() {
		int[] deviceIds = gxSelectUFOActivity.inputGetInputDeviceIds(InputDevice.SOURCE_CLASS_JOYSTICK);
		// Devices that appeared since the last poll are added.
		for (int id : deviceIds) {
			// Known ids are skipped, so each device is announced once while it stays present.
			if (joystickAxes.containsKey(id))
				continue;
			InputDevice device = InputDevice.getDevice(id);
			// A device that disappears between the id query and this lookup is skipped; it is
			// tried again on the next poll if it is listed then.
			if (device == null)
				continue;
			List<InputDevice.MotionRange> axes = new ArrayList<InputDevice.MotionRange>();
			for (InputDevice.MotionRange range : device.getMotionRanges()) {
				if ((range.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK) != 0)
					axes.add(range);
			}
			joystickAxes.put(id, axes);
			gxSelectUFOActivity.nativeAddJoystick(id, device.getName(), 0, -1, axes.size(), 0, 0);
		}
		// Devices that are gone are removed.
		for (Integer id : new ArrayList<Integer>(joystickAxes.keySet())) {
			boolean present = false;
			for (int current : deviceIds) {
				if (current == id)
					present = true;
			}
			if (!present) {
				joystickAxes.remove(id);
				gxSelectUFOActivity.nativeRemoveJoystick(id);
			}
		}
	}

	@Override
	public boolean handleMotion(MotionEvent event) {
		if ((event.getSource() & InputDevice.SOURCE_JOYSTICK) == 0)
			return false;
		List<InputDevice.MotionRange> axes = joystickAxes.get(event.getDeviceId());
		if (axes == null)
			return false;
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			for (int i = 0; i < axes.size(); i++) {
				InputDevice.MotionRange range = axes.get(i);
				// The axis range is mapped onto -1..1.
				float value = (event.getAxisValue(range.getAxis()) - range.getMin()) / range.getRange() * 2.0f - 1.0f;
				gxSelectUFOActivity.onNativeJoy(event.getDeviceId(), i, value);
			}
		}
		// Non-move actions from a registered joystick are still consumed, though nothing is
		// forwarded for them.
		return true;
	}
}
