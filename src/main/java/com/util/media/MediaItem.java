/*
 * Plain holder whose public fields MediaAdapter reads on every bind and writes when a checkbox
 * toggles; checked and checkVisibility outlive the rows, while checkBox follows whichever row
 * showed the item last.
 */
package com.util.media;

import android.view.View;
import android.widget.CheckBox;

import java.io.File;

/**
 * One file of the video album, with its check state and the checkbox of the row that shows it.
 */
public class MediaItem {
	public File file;
	// checked for deletion
	public boolean checked = false;
	/**
	 * Visibility of the row's checkbox: View.GONE outside edit mode, View.VISIBLE in it.
	 */
	public int checkVisibility = View.GONE;
	/**
	 * The checkbox of the row last bound to this item; MediaAdapter sets it.
	 */
	public CheckBox checkBox;
}
