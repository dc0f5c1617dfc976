/*
 * A full-screen layer that stacks an OpenGL ES 2 surface under an inflated overlay holding a quit
 * button and an indicator strip of view types. Construction wires the surface to its renderer,
 * fills the indicator from the viewType string array, and leaves the layer hidden. Every show or
 * hide goes through setVisibility, which mirrors the state onto the surface, starts or stops
 * sensors and the renderer's posted updater, and then notifies one optional listener.
 */
package com.android.opengles;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.app.util.IndicatorView;
import com.milerix.gxSelectUFOActivity;
import com.guanxu.technology.ppl_hd_drone.R;

public class EyeViewLayout extends FrameLayout{

	public View eyeView;
	public Button quitButton;
	private GLFrameSurface surface;
	public GLFrameRenderer renderer;
	/**
	 * Field initializers run before any constructor body, so these listeners already exist when
	 * initViews attaches them.
	 */
	private View.OnClickListener quitClickListener = new CloseButtonListener(this);
	public IndicatorView.OnItemSelectedListener indicatorListener = new IndicatorModeListener(this);
	private IndicatorView indicator;
	private String[] viewTypes;
	private VisibilityListener visibleListener = null;

	private Context context;
	public EyeViewLayout(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public EyeViewLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	public EyeViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}
	
	private void initViews(){
		DisplayMetrics metric = context.getResources().getDisplayMetrics();

		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		eyeView = inflater.inflate(R.layout.eye_view, null);

		quitButton = (Button)eyeView.findViewById(R.id.btnQuit);
		// The client version must be set before setRenderer, which is why the renderer is attached
		// only afterwards.
		surface = new GLFrameSurface(context);
		surface.setEGLContextClientVersion(2);

		renderer = new GLFrameRenderer(context, surface, metric);
		surface.setRenderer(renderer);

		initIndicator(eyeView);

		
		// FrameLayout draws children in add order, so the overlay with the button and indicator
		// sits on top of the GL surface.
		addView(surface);
		addView(eyeView);
		// This goes through the override below, which uses surface and renderer, so it must follow
		// their creation; it also leaves sensors unregistered and no updater pending.
		setVisibility(View.INVISIBLE);
		gxSelectUFOActivity.setEyeviewEnable(false);
		quitButton.setOnClickListener(quitClickListener);
	}
	
	  private void initIndicator(View v) {
	        viewTypes = getResources().getStringArray(R.array.viewType);
	        indicator = (IndicatorView) v.findViewById(R.id.indicator);
	        Resources res = getResources();
	        indicator.setColors(res.getColor(android.R.color.black),
	        		    res.getColor(android.R.color.holo_blue_dark),
	        		    res.getColor(android.R.color.darker_gray));
	        indicator.setTextSize(EyeViewLayout.sp2px(getContext(), 16));
	        indicator.setItemPadding(new int[]{EyeViewLayout.dip2px(getContext(), 14),
	        		EyeViewLayout.dip2px(getContext(), 14),
	        		EyeViewLayout.dip2px(getContext(), 14),
	        		EyeViewLayout.dip2px(getContext(), 14)});
	      indicator.setItems(viewTypes);
	      indicator.setOnItemSelectedListener(indicatorListener);
	      indicator.setSelected(0);
	      indicator.refresh();
	    }
	  
	  public static interface VisibilityListener {
		  public void onVisibilityChanged(int visibility);
	  }  
	  
		/**
		 * Adding 0.5 before truncating rounds to nearest: 14 dp at density 2.0 gives 28.5, stored
		 * as 28.
		 */
		public static int dip2px(Context context, float dipValue) { 
			final float scale = context.getResources().getDisplayMetrics().density; 
			return (int) (dipValue * scale + 0.5f); 
		} 

		/**
		 * Uses scaledDensity, so the user's font size setting is included: 16 sp at 1.5 gives
		 * 24.5, returned as 24.
		 */
		public static int sp2px(Context context, float spValue) { 
			final float fontScale = context.getResources().getDisplayMetrics().scaledDensity; 
			return (int) (spValue * fontScale + 0.5f); 
		}

		@Override 
		public void setVisibility(int visibility) {
			super.setVisibility(visibility);
			// The surface is a child, yet it is set explicitly so its own visibility follows this
			// layer.
			surface.setVisibility(visibility);
			// Sensors and the per-tick update run only while the eye view is shown.
			renderer.handler.removeCallbacks(renderer.frameUpdater);
			// The updater is removed before being posted, so showing twice still leaves only one
			// pending.
			if (visibility == View.VISIBLE) {
				surface.registerSensors();
				renderer.handler.post(renderer.frameUpdater);
			} else {
				surface.unregisterSensors();
			}
			if (visibleListener != null){
				visibleListener.onVisibilityChanged(visibility);
			}
		}

		/**
		 * Only one listener is kept; a later call replaces it, and null stops notifications.
		 */
		public void setOnVisibleListen(VisibilityListener l) {
			visibleListener = l;
		}
}
