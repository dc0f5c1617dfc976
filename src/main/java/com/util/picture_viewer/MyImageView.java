/*
 * Draws one bitmap through a matrix built from two parts. baseMatrix is recomputed whenever the
 * bitmap or the view size changes. suppMatrix holds the user's zoom and pan, which zoomAround and
 * translate change. Every change runs keepInView to correct suppMatrix before base followed by
 * supp is handed to the ImageView. zoomTo only starts an animation on the handler.
 */
package com.util.picture_viewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.widget.ImageView;

/**
 * A photo of the gallery that zooms and pans. The bitmap is fitted into the view and centred (zoom
 * 1); the user's zoom, from 1 to 3, and pan are kept on top of that fit. A zoomed photo is kept
 * covering the view, and a side smaller than the view stays centred.
 */
public class MyImageView extends ImageView {

	private static final float MINI_ZOOM = 1.0f;
	private static final float MAX_ZOOM = 3.0f;
	// ms a zoomTo animation lasts
	private static final float ZOOM_DURATION = 300f;

	/**
	 * Distances already moved by the running HorizontalScrollAnimator and VerticalScrollAnimator.
	 */
	float scrolledX = 0;
	float scrolledY = 0;
	/**
	 * Runs the zoom and scroll animators on the UI thread.
	 */
	Handler handler = new Handler();

	// fits the bitmap into the view
	private final Matrix baseMatrix = new Matrix();
	// the user's zoom and pan
	private final Matrix suppMatrix = new Matrix();
	/**
	 * Refilled at every getDisplayMatrix call, so callers always get this same object back.
	 */
	private final Matrix displayMatrix = new Matrix();
	private final float[] matrixValues = new float[9];
	private Bitmap bitmap;

	public MyImageView(Context context) {
		super(context);
		// The MATRIX scale type makes the ImageView draw with the matrix given to setImageMatrix
		// instead of fitting the bitmap itself.
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		bitmap = bm;
		// Resetting zoom and pan before fitting makes each new bitmap start at zoom 1, centred.
		suppMatrix.reset();
		fitBitmap();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Before layout the size is 0 and fitBitmap leaves baseMatrix at identity, so the real fit
		// happens here; the user's zoom is kept.
		fitBitmap();
	}

	private void fitBitmap() {
		baseMatrix.reset();
		if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
			// Example: a 1000x500 bitmap in a 500x500 view gives min(0.5, 1) = 0.5, so it is drawn
			// 500x250 and moved down (500 - 250) / 2 = 125 px.
			float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
			baseMatrix.postScale(scale, scale);
			baseMatrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
					(getHeight() - bitmap.getHeight() * scale) / 2f);
		}
		keepInView();
		setImageMatrix(getDisplayMatrix());
	}

	/**
	 * The user's zoom: 1 when the photo just fits the view.
	 */
	public float getScale() {
		suppMatrix.getValues(matrixValues);
		// Scale X stands for both axes because suppMatrix only ever gets equal x and y factors,
		// and keepInView only translates.
		return matrixValues[Matrix.MSCALE_X];
	}

	public float getMiniZoom() {
		return MINI_ZOOM;
	}

	public float getMaxZoom() {
		return MAX_ZOOM;
	}

	/**
	 * Zooms to scale around the view's centre in an animation of ZOOM_DURATION ms.
	 */
	public void zoomTo(float scale) {
		float startScale = getScale();
		// The fifth argument is the change of scale per ms: going from 1 to 3 gives 2 / 300, about
		// 0.0067.
		handler.post(new ZoomAnimator(this, ZOOM_DURATION, System.currentTimeMillis(), startScale,
				(scale - startScale) / ZOOM_DURATION, getWidth() / 2f, getHeight() / 2f));
	}

	/**
	 * Sets the zoom to scale, kept between the mini and the max zoom, keeping the point (x, y) of
	 * the view where it is.
	 */
	public void zoomAround(float scale, float x, float y) {
		scale = Math.max(MINI_ZOOM, Math.min(MAX_ZOOM, scale));
		// delta is relative to the current zoom: at 2, a request for 4 is clamped to 3 and gives
		// delta 1.5.
		float delta = scale / getScale();
		suppMatrix.postScale(delta, delta, x, y);
		keepInView();
		setImageMatrix(getDisplayMatrix());
	}

	/**
	 * Moves the photo by (dx, dy), no further than its edges allow.
	 */
	public void translate(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
		keepInView();
		setImageMatrix(getDisplayMatrix());
	}

	// corrects suppMatrix so the photo covers the view or, on a smaller side, is centred
	private void keepInView() {
		if (bitmap == null) {
			return;
		}
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		getDisplayMatrix().mapRect(rect);
		float dx = 0;
		float dy = 0;
		if (rect.width() <= getWidth()) {
			// Example: a 400 px wide image in a 500 px view, with its left edge at 30, moves by 50
			// - 30 = 20 px to be centred.
			dx = (getWidth() - rect.width()) / 2f - rect.left;
		} else if (rect.left > 0) {
			dx = -rect.left;
		} else if (rect.right < getWidth()) {
			dx = getWidth() - rect.right;
		}
		if (rect.height() <= getHeight()) {
			dy = (getHeight() - rect.height()) / 2f - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < getHeight()) {
			dy = getHeight() - rect.bottom;
		}
		suppMatrix.postTranslate(dx, dy);
	}

	private Matrix getDisplayMatrix() {
		displayMatrix.set(baseMatrix);
		displayMatrix.postConcat(suppMatrix);
		return displayMatrix;
	}
}
