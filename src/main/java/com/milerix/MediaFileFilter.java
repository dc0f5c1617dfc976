/*
 * Picks the entries of a directory listing that are regular files ending in .avi or .mp4; folders
 * and any other files are passed over.
 */
package com.milerix;

import java.io.File;
import java.io.FileFilter;

/**
 * Lets the video album list the recordings: .avi and .mp4 files in any letter case. The .h264
 * stream kept beside an .avi is not listed; opening the .avi plays it.
 */
class MediaFileFilter implements FileFilter {
	/**
	 * The activity argument is ignored, and the filter keeps no state, so one instance can serve
	 * any listing.
	 */
	MediaFileFilter(VideoAlbumActivity activity) {
	}

	@Override
	public boolean accept(File file) {
		String name = file.getName().toLowerCase();
		return file.isFile() && (name.endsWith(".avi") || name.endsWith(".mp4"));
	}
}
