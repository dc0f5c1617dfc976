/*
 * Input connection that copies soft-keyboard input to the flight screen's native key calls and
 * then lets the base class handle it as usual. Key events pass through one at a time; committed
 * text is turned into the key presses that would type it.
 */
package com.milerix;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

/**
 * DummyEdit's input connection: keys and typed text from the soft keyboard go to the native key
 * handlers as key downs and ups.
 */
class SDLInputConnection extends BaseInputConnection {

	SDLInputConnection(View targetView, boolean fullEditor) {
		super(targetView, fullEditor);
	}

	@Override
	public boolean sendKeyEvent(KeyEvent event) {
		passKey(event);
		// The event still goes to the base class after the native call, so the view sees it too.
		return super.sendKeyEvent(event);
	}

	@Override
	public boolean commitText(CharSequence text, int newCursorPosition) {
		// Each typed character is passed on as the key events that type it.
		KeyEvent[] events = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD)
				.getEvents(text.toString().toCharArray());
		// getEvents returns null when the text cannot be typed with the virtual keyboard map. The
		// native side then gets nothing, but the text is still committed.
		if (events != null) {
			for (KeyEvent event : events)
				passKey(event);
		}
		return super.commitText(text, newCursorPosition);
	}

	private void passKey(KeyEvent event) {
		// Only down and up actions are forwarded; any other action is dropped.
		if (event.getAction() == KeyEvent.ACTION_DOWN)
			gxSelectUFOActivity.onNativeKeyDown(event.getKeyCode());
		else if (event.getAction() == KeyEvent.ACTION_UP)
			gxSelectUFOActivity.onNativeKeyUp(event.getKeyCode());
	}
}
