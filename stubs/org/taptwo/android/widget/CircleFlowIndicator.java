// Stand-in for CircleFlowIndicator (org.taptwo.android.widget.CircleFlowIndicator), the page dots
// of the open-source ViewFlow widget that no registry serves. A small working replacement: one dot
// per page of the ViewFlow it is set on, the current page's dot filled in the active colour, the
// others drawn as rings in the inactive colour.
package org.taptwo.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleFlowIndicator extends View {
	/** Set by ViewFlow.setFlowIndicator; pages and the current page are read from it. */
	ViewFlow viewFlow;
	private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		radius = 4 * density;
		activePaint.setStyle(Paint.Style.FILL);
		activePaint.setColor(0xFFFFFFFF);
		inactivePaint.setStyle(Paint.Style.STROKE);
		inactivePaint.setStrokeWidth(density);
		inactivePaint.setColor(0x44FFFFFF);
	}

	public void setActiveColor(int color) {
		activePaint.setColor(color);
		invalidate();
	}

	public void setInactiveColor(int color) {
		inactivePaint.setColor(color);
		invalidate();
	}

	private int pageCount() {
		return viewFlow.getAdapter().getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + pageCount() * radius * 3);
		int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + radius * 2 + 2);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = pageCount();
		float step = radius * 3;
		float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			float cx = getPaddingLeft() + step * i + step / 2;
			// The filled dot jumps straight to the selected page, whereas the open-source
			// indicator slides it along as the ViewFlow scrolls.
			if (i == viewFlow.getSelectedItemPosition())
				canvas.drawCircle(cx, cy, radius, activePaint);
			else
				canvas.drawCircle(cx, cy, radius - inactivePaint.getStrokeWidth() / 2, inactivePaint);
		}
	}
}
