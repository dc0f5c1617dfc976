/*
 * Plain holder for one file's path, name and modification time, filled while a folder is scanned.
 */
package com.util.picture_viewer;

public class FileInfo {
	
	public String filePath;
	public String fileName;
	public long lastModified;
	
}
