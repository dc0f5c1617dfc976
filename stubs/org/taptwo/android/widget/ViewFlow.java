// Stand-in for ViewFlow (org.taptwo.android.widget.ViewFlow), an open-source horizontal pager
// widget that no registry serves. A small working replacement: it shows one view of its adapter at
// a time, moves one page on a sideways swipe or on setSelection, and tells its switch listener and
// its CircleFlowIndicator.
package org.taptwo.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class ViewFlow extends FrameLayout {
	/**
	 * Switch listener: told the view shown and its adapter position after each move.
	 */
	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}

	private Adapter adapter;
	private int position = 0;
	private ViewSwitchListener switchListener;
	private CircleFlowIndicator indicator;
	private float downX;
	private final int touchSlop;

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * Sets the adapter and shows the page at initialPosition.
	 */
	public void setAdapter(Adapter adapter, int initialPosition) {
		this.adapter = adapter;
		setSelection(initialPosition);
	}

	public Adapter getAdapter() {
		return adapter;
	}

	public int getSelectedItemPosition() {
		return position;
	}

	public void setFlowIndicator(CircleFlowIndicator flowIndicator) {
		indicator = flowIndicator;
		indicator.viewFlow = this;
		indicator.requestLayout();
		indicator.invalidate();
	}

	public void setOnViewSwitchListener(ViewSwitchListener listener) {
		switchListener = listener;
	}

	/**
	 * Shows the page at position (kept within the adapter's range), then tells the indicator and
	 * the switch listener.
	 */
	public void setSelection(int position) {
		this.position = Math.max(0, Math.min(position, adapter.getCount() - 1));
		View old = getChildCount() > 0 ? getChildAt(0) : null;
		View view = adapter.getView(this.position, old, this);
		if (view != old) {
			removeAllViews();
			addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		if (indicator != null) {
			indicator.requestLayout();
			indicator.invalidate();
		}
		if (switchListener != null)
			switchListener.onSwitched(view, this.position);
	}

	/**
	 * A swipe to the left shows the next page, to the right the previous one; a move shorter than
	 * a sixth of the width (at least the touch slop) is no swipe.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The page swaps at once when the finger lifts, whereas the open-source ViewFlow follows
		// the drag and snaps with an animated scroll.
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			return true;
		case MotionEvent.ACTION_UP:
			float dx = event.getX() - downX;
			int minDistance = Math.max(touchSlop, getWidth() / 6);
			if (dx <= -minDistance && position + 1 < adapter.getCount())
				setSelection(position + 1);
			else if (dx >= minDistance && position > 0)
				setSelection(position - 1);
			return true;
		default:
			return true;
		}
	}
}
