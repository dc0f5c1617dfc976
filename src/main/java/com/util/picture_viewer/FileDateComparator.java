/*
 * Orders FileInfo entries by lastModified, descending, so sorting with it puts the newest file
 * first.
 */
package com.util.picture_viewer;

import java.util.Comparator;

// sort by date, newest first
class FileDateComparator implements Comparator<FileInfo>{

	
	@Override
	public int compare(FileInfo f1, FileInfo f2) {
		return compareByDate(f1, f2);
	}
	
	public int compareByDate(FileInfo f1, FileInfo f2) {
		// An older f1 returns 1, so it sorts after f2.
		if (f1.lastModified < f2.lastModified) {
			return 1;
		} else if (f1.lastModified > f2.lastModified) {
			return -1;
		} else {
			return 0;
		}
	}
}
