/*
 * Filters a directory listing down to regular files with an image extension.
 */
package com.util.picture_viewer;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the photo files PictureLoader lists: .jpg, .jpeg and .png in any letter case.
 */
class ImageFileFilter implements FileFilter {
	@Override
	public boolean accept(File file) {
		String name = file.getName().toLowerCase();
		// isFile drops directories named like photos, such as a folder called trip.jpg.
		return file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"));
	}
}
