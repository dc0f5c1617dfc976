/*
 * getView builds a new MyImageView on each call and records it in imageViews. It then either sets
 * a cached bitmap at once or queues a decode on a single background thread. The decoded bitmap is
 * cached and sent to ImageHandler as a message with the bitmap in obj and the path under "url".
 * After release(), getView still returns views but queues no decodes.
 */
package com.util.picture_viewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One MyImageView per photo path, tagged with its path. Photos are decoded off the UI thread, no
 * larger than the screen needs, kept in a KVCache, and handed to the views by ImageHandler.
 */
public class GalleryAdapter extends BaseAdapter {

	private final Context context;
	private List<String> photoPaths = new ArrayList<String>();
	/**
	 * The views of the photos around the one shown, each tagged with its photo's path.
	 */
	List<MyImageView> imageViews = new ArrayList<MyImageView>();
	private final KVCache cache = new KVCache();
	// created on the UI thread, so bitmaps reach the views there
	private final ImageHandler imageHandler = new ImageHandler(this);
	private final ExecutorService decoder = Executors.newSingleThreadExecutor();
	private final int maxWidth;
	private final int maxHeight;

	public GalleryAdapter(Context context) {
		this.context = context;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Both limits take the longer screen side, 1920 on a 1080 x 1920 screen, so the photo is
		// decoded large enough for either orientation.
		maxWidth = Math.max(metrics.widthPixels, metrics.heightPixels);
		maxHeight = maxWidth;
	}

	/**
	 * Shows the photos of paths, in that order; null shows none.
	 */
	public void setPhotoPaths(List<String> paths) {
		// The list is kept, not copied, so later edits by the caller show after the next
		// notifyDataSetChanged.
		photoPaths = (paths == null) ? new ArrayList<String>() : paths;
		notifyDataSetChanged();
	}

	/**
	 * Stops decoding and drops the cached photos and the views.
	 */
	public void release() {
		// shutdownNow interrupts a running decode and discards queued ones; removing the handler's
		// messages then drops bitmaps already posted.
		decoder.shutdownNow();
		imageHandler.removeCallbacksAndMessages(null);
		imageViews.clear();
		cache.clear();
	}

	@Override
	public int getCount() {
		return photoPaths.size();
	}

	/**
	 * The photo path at position, or null outside the list.
	 */
	@Override
	public Object getItem(int position) {
		return (position >= 0 && position < photoPaths.size()) ? photoPaths.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final String path = photoPaths.get(position);
		// The gallery shows a photo's neighbours at most: views of the same photo or farther away
		// are dropped.
		for (Iterator<MyImageView> it = imageViews.iterator(); it.hasNext();) {
			int p = photoPaths.indexOf(it.next().getTag());
			// At position 5 the views of 3, 4, 6 and 7 stay; the old view of 5 and any view of 2
			// or 8 are dropped.
			if (p == position || Math.abs(p - position) > 2) {
				it.remove();
			}
		}
		MyImageView view = new MyImageView(context);
		view.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
		view.setTag(path);
		imageViews.add(view);

		Bitmap bitmap = (Bitmap) cache.get(path);
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		} else if (!decoder.isShutdown()) {
			decoder.execute(new Runnable() {
				@Override
				public void run() {
					// Checked again on the decoder thread: repeated getView calls for one photo
					// queue several tasks, and the single thread runs them in order, so later ones
					// find the bitmap cached and only post it.
					Bitmap decoded = (Bitmap) cache.get(path);
					if (decoded == null) {
						decoded = decode(path);
						if (decoded == null) {
							// decodeFile returns null for an unreadable file, so nothing is cached
							// or posted and the view stays empty.
							return;
						}
						cache.put(path, decoded);
					}
					Message msg = imageHandler.obtainMessage();
					msg.obj = decoded;
					Bundle data = new Bundle();
					data.putString("url", path);
					msg.setData(data);
					imageHandler.sendMessage(msg);
				}
			});
		}
		return view;
	}

	// decodes with the largest power-of-two subsampling that keeps the photo at least screen size
	private Bitmap decode(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// For a 4000 x 3000 photo and a limit of 1920: 4000 / 2 = 2000 >= 1920, so sampleSize
		// doubles to 2. Then 4000 / 4 = 1000 and 3000 / 4 = 750 are both below the limit, so it
		// stops at 2 and decodes 2000 x 1500.
		while (options.outWidth / (sampleSize * 2) >= maxWidth || options.outHeight / (sampleSize * 2) >= maxHeight) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}
}
