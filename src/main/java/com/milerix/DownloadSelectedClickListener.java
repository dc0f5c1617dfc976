/*
 * Click handler for the album's download button. It counts the selected media items and shows a
 * prompt when select mode is off or nothing is selected. Otherwise it sends the first progress
 * message, starts the download thread and shows the progress bar.
 */
package com.milerix;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

class DownloadSelectedClickListener implements View.OnClickListener {
	final MediaAlbumGridViewActivity activity;

	DownloadSelectedClickListener(MediaAlbumGridViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Disabled at once to block repeat taps. Each early exit below turns it back on.
		activity.downloadButton.setClickable(false);
		// Downloading works only in select mode; outside it the tap only shows the prompt.
		if (activity.selectButton.isSelected()) {
				int mediaItemCount = 0;
				for (MediaAlbumGridViewActivity.MediaItem mediaItem : activity.mediaItems) {
					if (mediaItem.isSelected()) {
						++mediaItemCount;
					}
				}
				if (mediaItemCount == 0) {
					Toast.makeText(activity, "Please select", Toast.LENGTH_SHORT).show();
					activity.downloadButton.setClickable(true);
					return;
				}
				// First progress message: arg1 is the selected count, arg2 starts at 0 and obj is
				// the bar to update. It is sent before the download thread starts.
				Message msg = Message.obtain();
				msg.arg1 = mediaItemCount;
				msg.arg2 = 0;
				// what carries activity.maxProgress, not a fixed message type.
				msg.what = activity.maxProgress;
				msg.obj = activity.progressBar;
				// Each click creates its own ProgressHandler, set up with the current album type's
				// interval.
				activity.new ProgressHandler(activity.albumType.getInterval()).sendMessage(msg);
				activity.new DownloadThread().start();
				// On this path the button stays unclickable; this listener does not turn it back
				// on.
				activity.progressBar.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(activity, "Please select", Toast.LENGTH_SHORT).show();
			activity.downloadButton.setClickable(true);
		}
	}
}
