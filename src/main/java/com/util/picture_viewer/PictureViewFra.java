/*
 * Fragment that shows the loaded photos in a swipeable gallery, with tap, double-tap and
 * arrow-button controls. onViewCreated wires up the gallery, its adapter and its listeners, starts
 * loader 0 and shows a progress dialog. When PictureLoader finishes, showPhotos hands the paths to
 * the adapter, dismisses the dialog and selects the photo named in the activity's intent. The
 * package's listeners update selectedIndex and the buttons, and onDestroy writes the current path
 * back into the same intent extra that onViewCreated reads.
 */
package com.util.picture_viewer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.guanxu.technology.ppl_hd_drone.R;

import java.util.List;

/**
 * picture viewer show all the photos got in a specified folder,
 * and could scale each photo with 
 * double touch or two fingers zoom
 *
 */

public class PictureViewFra extends Fragment implements View.OnTouchListener,
														LoaderManager.LoaderCallbacks {

	private static final String TAG = "PictureViewFra"; 
	public static final String EXTRA_CALL_FROM_ACTIVITY="CALL_FROM_ACTIVITY";
	/**
	 * Intent extra that holds a photo path: it chooses the first photo shown and is rewritten on
	 * destroy.
	 */
	public static final String EXTRA_SELECTED_IMAGE_PATH = "SELECTED_IMAGE_PATH_FLAG";
	
	// views
	private PicGallery gallery;

	// last open file path
	private String selectedPath;
	
	// adapter
	private GalleryAdapter adapter;
	
	// load pic process dialog
	private ProgressDialog loadingDialog;
	
	// not useful
	private boolean pendingFlag = false;
	private ImageView backView1;
	private ImageView backView2;
	
	// previous button
	ImageView previousButton = null;
	
	// next button
	ImageView nextButton = null;
	
	private LinearLayout controlPad = null;
	
	ImageView shareButton = null;
	
	/**
	 * Position of the shown photo; it stays -1 until photos load and is set by showPhotos and
	 * ItemSelectedListener.
	 */
	int selectedIndex = -1;
	
	// screen width
	private float screenWidth;
	
	/*****************************************************
	 *		 Override methods
	 *****************************************************/
	@Override
	public void onLoadFinished(Loader loader, Object data) {
		showPhotos(loader, (List<String>)data);
	}
	

	public GalleryAdapter getAdapter() {
		return adapter;
	}

	// sharing is not implemented
	public void shareImage(Context context, String absPath, boolean isBitArray) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.picture_view, null);
		initViews(v);
		
		return v;
	}


	private void initViews(View v) {
		previousButton = (ImageView) v.findViewById(R.id.previous);
		nextButton = (ImageView) v.findViewById(R.id.next);
		controlPad = (LinearLayout) v.findViewById(R.id.control_pad);
		shareButton = (ImageView) v.findViewById(R.id.share_button);
		
		shareButton.setVisibility(View.INVISIBLE);
		
		backView1 = (ImageView) v.findViewById(R.id.picture_view_back1);
		backView2 = (ImageView) v.findViewById(R.id.picture_view_back2);
		
		// Both back images share one listener, so releasing either one goes back.
		backView1.setOnTouchListener(backTouchListener);
		backView2.setOnTouchListener(backTouchListener);

		// This fragment's onTouch handles both arrow buttons and tells them apart by view id.
		previousButton.setOnTouchListener(this);
		nextButton.setOnTouchListener(this);
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// get last selected file path
		Intent intent = getActivity().getIntent();
		selectedPath = intent.getStringExtra(EXTRA_SELECTED_IMAGE_PATH);

		gallery = (PicGallery) view.findViewById(R.id.pic_gallery);
		gallery.setVerticalFadingEdgeEnabled(false);
		gallery.setHorizontalFadingEdgeEnabled(false);
		// The gallery is given a detector built on GestureListener, which handles double-tap zoom
		// and single-tap toggling of the control pad.
		gallery.setDetector(new GestureDetector(getActivity(),
				new GestureListener()));

		adapter = new GalleryAdapter(getActivity());

		gallery.setAdapter(adapter);
		
		gallery.setOnItemLongClickListener(new ItemLongClickListener(this));
		
		gallery.setOnItemSelectedListener(new ItemSelectedListener(this));
		
		gallery.setBackgroundColor(Color.BLACK);
		
		Log.e("", "mAdapter.getCount()  =" + adapter.getCount());
		
		// LoaderManager creates loader 0 through onCreateLoader on first use or reuses the
		// existing one; its result arrives in onLoadFinished.
		getLoaderManager().initLoader(0, null, this);
		
		// The dialog stays up until showPhotos dismisses it.
		loadingDialog = ProgressDialog.show(getActivity(), null, "加载图片当中");
		
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Screen width in pixels, used by onTouch to size the arrow-button scroll.
		screenWidth = metrics.widthPixels;
		
	}
	
	@Override
	public Loader<List<String>> onCreateLoader(int id, Bundle arg1) {
		Logger.LOG("this", "onCreateLoader");
		return new PictureLoader(getActivity());
	}
	
	public void showPhotos(Loader<List<String>> loader, List<String> photoPaths) {
		Logger.LOG("this" , "onLoadFinished");
		adapter.setPhotoPaths(photoPaths);
		loadingDialog.dismiss();
		// An empty list only shows a toast, and selectedIndex keeps its previous value.
		if (photoPaths.size() == 0) {
			Toast.makeText(getActivity(), "No photo!" , Toast.LENGTH_LONG).show();
		} else {
			// show those photos, from the first when the selected one is not among them
			int pos = Math.max(photoPaths.indexOf(selectedPath), 0);
			// A selectedPath at index 3 selects 3; a path that is missing or null gives indexOf -1
			// and selects 0.
			gallery.setSelection(pos);
			selectedIndex = pos;
		}
	}

	@Override
	public void onLoaderReset(Loader loader) {
		Logger.LOG(this, "onLoaderReset");
		adapter.setPhotoPaths(null);
	}

	@Override
	public void onDestroy() {
		Log.e("", "fragment ondestroy");
		super.onDestroy();
		adapter.release();
	
		// get current file
		String curr = (String) adapter.getItem(selectedIndex);
		
		Intent intent = getActivity().getIntent();
		intent.putExtra(EXTRA_SELECTED_IMAGE_PATH, curr);
	}
	
	private class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDoubleTap(MotionEvent event) {
			View v = gallery.getSelectedView();
			if (v instanceof MyImageView) {
				MyImageView imageView = (MyImageView) v;
				// Double tap toggles: any zoom above the minimum goes back to it, and otherwise
				// the image jumps to maximum zoom.
				if (imageView.getScale() > imageView.getMiniZoom()) {
					imageView.zoomTo(imageView.getMiniZoom());
				} else {
					imageView.zoomTo(imageView.getMaxZoom());
				}
			}
			
			return true;
		}
		
		
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			// onSingleTapConfirmed fires only when no double tap follows, so a double tap does not
			// also toggle the pad.
			if (controlPad.getVisibility() == View.VISIBLE) {
				controlPad.setVisibility(View.GONE);
			} else {
				controlPad.setVisibility(View.VISIBLE);
			}
			return true;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// Only ACTION_DOWN scrolls; returning true for every event keeps the rest of the press on
		// this listener.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			
			switch (v.getId()) {
			case R.id.previous:
				// Each press scrolls twice, first by a quarter of the screen width and then by 1;
				// on a 1080-pixel screen that is 270 and then 1.
				gallery.scrollPrevious(event, screenWidth / 4);
				gallery.scrollPrevious(event, 1);
				
				break;
				
			case R.id.next:
				gallery.scrollNext(event, screenWidth / 4);
				gallery.scrollNext(event, 1);
				break;
			}
		}
		
		return true;
	}
	
	/**
	 * Field initialisers run before onCreateView, so this listener already exists when initViews
	 * attaches it.
	 */
	private BackTouchListener backTouchListener = new BackTouchListener(this);
	private final int lowAlpha = 0x55;
	private final int highAlpha = 0xAA;
	
	private View.OnTouchListener shareTouchListener = new ShareTouchListener(this);
	
}
