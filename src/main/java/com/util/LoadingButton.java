/*
 * A RelativeLayout that stacks an image over a hidden spinner, both centered and filling the
 * layout, and forwards taps on the image to a ClickListener that takes no arguments. setLoading
 * does not change visibility itself. It posts a LoadingVisibilityUpdater to a Handler bound to the
 * Looper of the thread that built the view, so the change happens later, in the order of the
 * posts.
 */
package com.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lib.res.R;

public class LoadingButton extends RelativeLayout implements View.OnClickListener {

    public interface ClickListener {
        void onClick();
    }

    private View loadingView;

    ImageView imageView;
    ProgressBar progressBar;

    public ClickListener clickListener;

    private Handler handler = new Handler();

    /**
     * Builds no children, so imageView and progressBar stay null. Only the XML constructors give a
     * usable button.
     */
    public LoadingButton(Context context) {
        super(context);
    }

    public LoadingButton(Context context,AttributeSet attrs) {
        super(context,attrs);
        initViews(context, attrs);
    }

    public LoadingButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Only index 0 of the LoadingButton styleable is read, and it is used as the image. The
        // drawable is taken before recycle, since the TypedArray must not be used after it is
        // recycled.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingButton);
        Drawable backDrawable = a.getDrawable(0);
        a.recycle();
        imageView = new ImageView(context);
        imageView.setImageDrawable(backDrawable);
        // The image fills the layout, so taps reach this class's onClick through the child rather
        // than through the layout's own listener.
        imageView.setOnClickListener(this);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(imageView, params);

        progressBar = new ProgressBar(context);
        LayoutParams pbParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pbParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // Keeps the spinner inset by 10 pixels on each side within the button's area.
        pbParams.setMargins(10,10,10,10);
        progressBar.setVisibility(GONE);
        addView(progressBar, pbParams);
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    public void setLoading(boolean loading) {
        // Callers on any thread can ask for the change; the updater applies it on the handler's
        // Looper.
        handler.post(new LoadingVisibilityUpdater(this, loading));
    }

    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until a listener is set.
        if(clickListener != null) {
            clickListener.onClick();
        }
    }
}
