/*
 * Custom view that draws a horizontal strip of text labels with one of them highlighted. Callers
 * set the colors, text size, padding and items, then call refresh, which measures each label into
 * the left and right bounds arrays. onMeasure sizes the view from the last right edge and the font
 * height, and onDraw paints each label in its slot. onTouchEvent maps the lift point to a slot,
 * marks it selected and notifies the listener.
 */
package com.app.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of text items, one of them selected; touching an item selects it and tells the listener.
 */
public class IndicatorView extends View {

	public static interface OnItemSelectedListener {
		public void onIndicatorChanged(int index);
	}

	private String[] items = new String[0];
	private int selected = 0;
	private int backgroundColor;
	private int selectedColor;
	private int normalColor;
	// left, top, right, bottom around each item's text
	private int[] itemPadding = new int[4];
	/**
	 * Bounds in px from the view's left edge, filled only by refresh; until it runs they are
	 * empty, so nothing is drawn and no touch matches.
	 */
	private float[] itemLeft = new float[0];
	private float[] itemRight = new float[0];
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnItemSelectedListener listener;

	public IndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setColors(int background, int selected, int normal) {
		backgroundColor = background;
		selectedColor = selected;
		normalColor = normal;
	}

	public void setTextSize(int px) {
		paint.setTextSize(px);
	}

	public void setItemPadding(int[] padding) {
		itemPadding = padding;
	}

	public void setItems(String[] items) {
		this.items = items;
	}

	public void setOnItemSelectedListener(OnItemSelectedListener l) {
		listener = l;
	}

	public void setSelected(int index) {
		selected = index;
	}

	/**
	 * Lays the items out again after the setters; the view's width follows the items.
	 */
	public void refresh() {
		itemLeft = new float[items.length];
		itemRight = new float[items.length];
		float x = 0;
		for (int i = 0; i < items.length; i++) {
			itemLeft[i] = x;
			// With 10 px of padding on the left and right and labels measuring 40 and 60, the
			// bounds come out as 0–60 and 60–140.
			x += itemPadding[0] + paint.measureText(items[i]) + itemPadding[2];
			itemRight[i] = x;
		}
		// The width depends on the items, so a new layout pass is needed as well as a redraw.
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Desired width is the last right edge rounded up, or 0 with no items; resolveSize then
		// fits it to the parent's spec.
		int width = itemRight.length > 0 ? (int) Math.ceil(itemRight[itemRight.length - 1]) : 0;
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Height is the top padding plus the font's line height (descent minus the negative
		// ascent) plus the bottom padding.
		int height = (int) Math.ceil(itemPadding[1] + fm.descent - fm.ascent + itemPadding[3]);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(backgroundColor);
		// The ascent is negative, so subtracting it places the top of the text at the top padding.
		float baseline = itemPadding[1] - paint.getFontMetrics().ascent;
		for (int i = 0; i < itemLeft.length; i++) {
			paint.setColor(i == selected ? selectedColor : normalColor);
			canvas.drawText(items[i], itemLeft[i] + itemPadding[0], baseline, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the lift selects. Returning true for every action keeps the gesture's later events
		// coming to this view, so the ACTION_UP arrives.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			for (int i = 0; i < itemLeft.length; i++) {
				// The left edge is inclusive and the right edge exclusive, so a shared border
				// belongs to the right item: in the example above, x = 60 selects item 1.
				if (event.getX() >= itemLeft[i] && event.getX() < itemRight[i]) {
					selected = i;
					invalidate();
					listener.onIndicatorChanged(i);
					break;
				}
			}
		}
		return true;
	}
}
