/*
 * Background loader that lists the photos in a fixed external-storage folder as path strings,
 * newest first. The constructor calls forceLoad at once, loadInBackground runs the scan, and the
 * result reaches the LoaderManager callbacks. The static listPhotoPaths can also be called
 * directly, without a loader.
 */
package com.util.picture_viewer;

import android.content.Context;
import android.os.Environment;
import android.support.v4.content.AsyncTaskLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PictureLoader extends AsyncTaskLoader {

	private static final String picsFolder = "pics";
	// cached result
	private List<String> cachedPaths;
	private boolean hasCachedResult = false;
	
	public PictureLoader(Context context) {
		super(context);
		if (hasCachedResult) {
			deliverResult(cachedPaths);
		} else {
			forceLoad();
		}
	}
	
	@Override
	public Object loadInBackground() {
		
		return listPhotoPaths();
	}
	
	/**
	 * scan specific folder to get all photo paths in list order by last modified.
	 */
	public static List<String> listPhotoPaths() {
		

		String sdcardPath = Environment.getExternalStorageDirectory().getPath();
		File photoFolder = new File(sdcardPath + "/" + "WiFiUFO/UFO_Photo/");

		// listFiles also returns null when the path is not a directory or cannot be read, not only
		// when it is missing.
		File[] files = photoFolder.listFiles(new ImageFileFilter());
		// the folder may not exist yet
		if (files == null) {
			files = new File[0];
		}

		// Each file's time is read once into a FileInfo, so sorting compares stored values instead
		// of querying the file system on every comparison.
		List<FileInfo> lstFile = new ArrayList<FileInfo>();

		for (int i = 0; i < files.length; i++) {
			File f = files[i];
			FileInfo fileInfo = new FileInfo();
			fileInfo.fileName = f.getName();
			fileInfo.filePath = f.getPath();
			fileInfo.lastModified = f.lastModified();
			lstFile.add(fileInfo);
		}

		// sort the list order by last modified time
		Collections.sort(lstFile, new FileDateComparator());

		int length = lstFile.size();
		List<String> filePaths = new ArrayList<String>();

		// add those files to string list
		for (int i = 0; i < length; i++) {
			// Because the list is filled in order, adding at index i appends, and the paths keep
			// their newest-first order.
			filePaths.add(i, lstFile.get(i).filePath);
		}

		return filePaths;

	}

	/**
	 * This override and takeContentChanged only delegate to the base loader.
	 */
	@Override
	public void onContentChanged() {
		super.onContentChanged();
	}

	@Override
	protected void onStartLoading() {
		Logger.LOG(this, "onStartLoading");
		super.onStartLoading();
	}
	
	@Override
	protected void onStopLoading() {
		Logger.LOG(this, "onStopLoading");
		super.onStopLoading();
	}
	
	@Override
	public boolean takeContentChanged() {
		return super.takeContentChanged();
	}
}
