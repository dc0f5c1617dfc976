/*
 * A ProgressBar that draws its progress as a centered white percentage label. setProgress rebuilds
 * the label text before passing the value on, and onDraw measures and paints that stored text over
 * the bar.
 */
package com.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MyProgressBar extends ProgressBar{
    String text;
    Paint paint;

    public MyProgressBar(Context context) {
        super(context);
        initPaint();
    }

    public MyProgressBar(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initPaint();
    }

    public MyProgressBar(Context context, AttributeSet attr) {
        super(context, attr);
        initPaint();
    }

    @Override
    public synchronized void setProgress(int progress) {
        setText(progress);
        super.setProgress(progress);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Rect rect = new Rect();
        // Measures the text box so it can be centered; the bounds are relative to the baseline, so
        // their top is negative.
        this.paint.getTextBounds(this.text, 0, this.text.length(), rect);
        paint.setTextSize(25);
        // Subtracting the text box's center from the view's center centers the label. Using
        // centerY on y shifts the baseline down by half the text height.
        int x = getWidth()/2 - rect.centerX();
        int y = getHeight()/2 - rect.centerY();
        canvas.drawText(this.text, x, y, this.paint);
    }

    private void initPaint() {
        this.paint = new Paint();
        this.paint.setColor(Color.WHITE);
    }

    private void refreshText() {
        setText(getProgress());
    }

    private void setText(int progress) {
        int temp=getMax();
        // Integer division yields a whole percent; for example, progress 37 with max 50 gives 3700
        // / 50 = 74, shown as "74%".
        progress = progress * 100 / temp;
        this.text = String.valueOf(progress) + "%";
    }
}
