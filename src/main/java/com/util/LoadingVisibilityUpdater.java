/*
 * Shows or hides a LoadingButton's progress bar and blocks or allows clicks on its image in one
 * step, so the button cannot be pressed while loading is shown. Hiding uses INVISIBLE, so the bar
 * keeps its layout space.
 */
package com.util;

import android.view.View;

class LoadingVisibilityUpdater implements Runnable {
	final LoadingButton button;
	private final boolean visible;

	LoadingVisibilityUpdater(LoadingButton button, boolean visible) {
		this.button = button;
		this.visible = visible;
	}

	@Override
	public void run() {
		if (visible) {
			button.progressBar.setVisibility(View.VISIBLE);  //进度条可见
			button.imageView.setClickable(false);  //按钮不可点击
		} else {
			button.imageView.setClickable(true); //按钮可点击
			button.progressBar.setVisibility(View.INVISIBLE);  //进度条隐藏
		}
	}
}
