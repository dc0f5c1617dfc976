/*
 * Click handler that passes every tap straight to the LocalAlbumSelectActivity it was built with,
 * which runs openAlbumSelect.
 */
package com.milerix;

import android.view.View;

class AlbumBackClickListener implements android.view.View.OnClickListener {
	final LocalAlbumSelectActivity activity;
	
	
	AlbumBackClickListener(LocalAlbumSelectActivity localalbumselectactivity) {
		activity = localalbumselectactivity;
	}

	@Override
	public void onClick(View view) {
		activity.openAlbumSelect();
	}
}
