/*
 * Launch screen: onCreate sets up a full-screen, keep-screen-on window with the home layout and
 * records the screen size. It may reveal an extra logo, then at once starts HomeActivity through
 * startNextActivity and finishes itself.
 */
package com.milerix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telnotra.AppConfig;
import com.guanxu.technology.ppl_hd_drone.R;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends Activity {
	private ImageView backgroundView = null;
	private RelativeLayout rootLayout = null;
	
	List<ImageView> imageViews = new ArrayList<ImageView>();
	Handler handler = new StartHandler(this);
	Runnable delayedRunnable = new ProgressTicker(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, because Android throws once
		// content has been set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);     
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
		WindowManager.LayoutParams.FLAG_FULLSCREEN);   
		setContentView(R.layout.home);
		DisplayMetrics outMetrics = new DisplayMetrics();
		outMetrics = getResources().getDisplayMetrics();
		screenWidth = outMetrics.widthPixels;
		screenHeight = outMetrics.heightPixels;
		if(AppConfig.productName =="TRND_LABS"){
			findViewById(R.id.trndlabs_logo).setVisibility(View.VISIBLE);
		}
		startNextActivity(this, HomeActivity.class);
	}
	static AlphaAnimation fadeAnimation = null;
	private int screenWidth,screenHeight;
	/**
	 * Fades the background from full to 70% opacity over 800 ms after a 500 ms delay, and plays
	 * once; bindBackground must run first, or backgroundView is null here.
	 */
	private void startFadeAnimation(){
		fadeAnimation = new AlphaAnimation(1.0f, 0.7f);
		fadeAnimation.setDuration(800);
		fadeAnimation.setStartOffset(500);
		fadeAnimation.setRepeatCount(0);
		backgroundView.setAnimation(fadeAnimation);
        fadeAnimation.start();
	}
	private void bindBackground(){
		backgroundView = (ImageView)findViewById(R.id.first_home_bg123);
		backgroundView.setOnClickListener(new BackgroundClickListener());
	}
	public class BackgroundClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
		} 
	}
	/**
	 * Finishing after startActivity takes this screen off the back stack, so Back from the next
	 * screen does not return to it.
	 */
	final void startNextActivity(Context context, Class<?> nextActivity){
		Intent intent = new Intent(context, nextActivity);
		startActivity(intent);
		finish();
	}
	/**
	 * Back or Home finishes the activity and kills the whole app process; other keys go to the
	 * default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if ((keyCode == KeyEvent.KEYCODE_HOME) || (keyCode == KeyEvent.KEYCODE_BACK)) {
			finish();
			android.os.Process.killProcess(android.os.Process.myPid()); 
		}
		return super.onKeyDown(keyCode, event);
	}
}
