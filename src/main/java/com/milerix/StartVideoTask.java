/*
 * Runnable that calls startVideo on the wifiManager of the activity held in the static appContext,
 * not the one passed in.
 */
package com.milerix;

class StartVideoTask implements Runnable {

	StartVideoTask(gxSelectUFOActivity activity) {
        this.activity = activity;
    }
    
	final gxSelectUFOActivity activity;
	
	public void run() {
        ((gxSelectUFOActivity)gxSelectUFOActivity.appContext).wifiManager.startVideo();
    }
}
