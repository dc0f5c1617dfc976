/*
 * Gives the native side a focusable view that an input method can type into.
 * onCreateInputConnection supplies the connection through which printable keys are committed as
 * text. All other keys go to gxSelectUFOActivity as native key-down and key-up calls.
 */
package com.milerix;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/**
 * Focusable view that takes key and text input and passes it on to the native side.
 */
class DummyEdit extends View implements View.OnKeyListener {
    InputConnection ic;

    public DummyEdit(Context context) {
        super(context);
        setFocusableInTouchMode(true);
        setFocusable(true);
        setOnKeyListener(this);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Returning true lets an input method attach to this view.
        return true;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Printable keys become committed text on key down only, through the ic set by
        // onCreateInputConnection. Their key up is consumed without sending anything.
        if (event.isPrintingKey()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                ic.commitText(String.valueOf((char) event.getUnicodeChar()), 1);
            }
            return true;
        }

        boolean handled = true;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            gxSelectUFOActivity.onNativeKeyDown(keyCode);
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            gxSelectUFOActivity.onNativeKeyUp(keyCode);
        } else {
            // Actions other than down and up, such as ACTION_MULTIPLE, are left unhandled.
            handled = false;
        }

        return handled;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Native focus loss is reported only while textInputView is showing. The event still
                // goes on to super.
                if (gxSelectUFOActivity.textInputView != null && gxSelectUFOActivity.textInputView.getVisibility() == View.VISIBLE) {
                    gxSelectUFOActivity.onNativeKeyboardFocusLost();
                }
            }
        }

        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        ic = new SDLInputConnection(this, true);

        // These flags keep the keyboard from switching to the extracted full-screen edit mode.
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI |
                EditorInfo.IME_FLAG_NO_FULLSCREEN;

        return ic;
    }
}
