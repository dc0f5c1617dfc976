/*
 * Routes each drag and fling either to the selected photo or to the gallery strip. onScroll and
 * onFling first check pinching, which onTouchEvent sets. They then ask zoomedView for a zoomed
 * photo and canPan whether that photo still reaches past the view on that side. Only then is the
 * photo moved; otherwise the strip moves. scrollPrevious and scrollNext step one photo on request
 * from outside.
 */
package com.util.picture_viewer;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

/**
 * Gallery of full-screen photos. A swipe or fling moves one photo; a zoomed photo is panned first
 * and the gallery moves on once its edge is reached. Two fingers zoom (PinchZoomListener) and the
 * detector set by the fragment gets every touch, for its taps.
 */
public class PicGallery extends Gallery {

	// ms a fling keeps a zoomed photo moving
	private static final float FLING_DURATION = 300f;

	/**
	 * Must be set through setDetector before the first touch reaches onTouchEvent, which hands it
	 * every event.
	 */
	private GestureDetector detector;
	// true from the touch a second finger joined until the next first finger goes down
	private boolean pinching = false;
	/**
	 * The photo being zoomed or panned.
	 */
	MyImageView currentImageView;

	public PicGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Moves from photo to photo complete at once, in two posts, instead of gliding frame by
		// frame.
		setAnimationDuration(0);
		// An OnTouchListener sees each touch first; onTouchEvent runs only when the listener
		// returns false.
		setOnTouchListener(new PinchZoomListener(this));
	}

	public void setDetector(GestureDetector detector) {
		this.detector = detector;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			pinching = false;
		}
		if (event.getPointerCount() > 1) {
			pinching = true;
		}
		detector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (pinching) {
			return true;
		}
		MyImageView view = zoomedView();
		// distanceX is the old position minus the new one, so -distanceX is the finger's own move:
		// positive when dragging right.
		if (view != null && canPan(view, -distanceX)) {
			view.translate(-distanceX, -distanceY);
			return true;
		}
		// The photo is not zoomed or its edge has been reached, so the strip scrolls, and a drag
		// past a zoomed edge becomes a page move.
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (pinching) {
			return true;
		}
		MyImageView view = zoomedView();
		if (view != null && canPan(view, velocityX)) {
			// the photo glides on at half the fling's speed (px/s to px/ms)
			long now = System.currentTimeMillis();
			// Reset so both animators measure the new glide from zero.
			view.scrolledX = 0;
			view.scrolledY = 0;
			// Example: a fling of 2000 px/s glides at 1 px/ms.
			view.handler.post(new HorizontalScrollAnimator(view, FLING_DURATION, now, velocityX / 2000f));
			view.handler.post(new VerticalScrollAnimator(view, FLING_DURATION, now, velocityY / 2000f));
			return true;
		}
		// one photo per fling, towards the fling
		int keyCode = (velocityX > 0) ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
		// A rightward fling (velocityX > 0) sends DPAD_LEFT and shows the previous photo; a
		// velocityX of 0 counts as leftward.
		onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		// Returning true keeps Gallery's own fling from also moving the strip.
		return true;
	}

	/**
	 * Moves to the previous photo. The strip is first dragged distance px, which lays the previous
	 * photo out beside the current one, then it moves on to that photo. A call made before the
	 * move is done (it takes two posts) aims at the same photo.
	 */
	public void scrollPrevious(MotionEvent event, float distance) {
		if (getSelectedItemPosition() > 0) {
			// Calling super skips the panning override above; a negative distanceX moves the strip
			// right, revealing the previous photo.
			super.onScroll(event, event, -distance, 0);
			onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		}
	}

	/**
	 * Moves to the next photo, as scrollPrevious does the other way.
	 */
	public void scrollNext(MotionEvent event, float distance) {
		// Does nothing on the last photo, at getCount() - 1.
		if (getSelectedItemPosition() < getCount() - 1) {
			super.onScroll(event, event, distance, 0);
			onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		}
	}

	// the selected photo when it is zoomed in, else null
	private MyImageView zoomedView() {
		View selected = getSelectedView();
		if (selected instanceof MyImageView) {
			// Kept as the current photo even when it is not zoomed, so currentImageView follows
			// the selection.
			currentImageView = (MyImageView) selected;
			if (currentImageView.getScale() > currentImageView.getMiniZoom()) {
				return currentImageView;
			}
		}
		return null;
	}

	// whether the photo reaches past the view on the side a move by dx (positive: right) brings in
	private static boolean canPan(MyImageView view, float dx) {
		Drawable drawable = view.getDrawable();
		if (drawable == null) {
			return false;
		}
		RectF rect = new RectF(drawable.getBounds());
		view.getImageMatrix().mapRect(rect);
		// The 0.5 px margin absorbs float rounding after keepInView has aligned an edge; for
		// example, dx = 10 needs the left edge to lie beyond -0.5.
		return (dx > 0) ? rect.left < -0.5f : rect.right > view.getWidth() + 0.5f;
	}
}
