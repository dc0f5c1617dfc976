/*
 * Ties the static RTSP player view of WiFiHandlerBWDev to a drawing surface. Playback starts when
 * the surface is created; when it is destroyed, playback stops and the handler's poll thread is
 * ended.
 */
package com.util;

import android.util.Log;
import android.view.SurfaceHolder;

class BwSurfaceCallback implements SurfaceHolder.Callback  {
	final WiFiHandlerBWDev handler;
	
	BwSurfaceCallback(WiFiHandlerBWDev handler) {
		this.handler = handler;
	}

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.e("","BW surfaceCreated");
		WiFiHandlerBWDev.playerView.startPlay();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    	Log.e("","BW surfaceDestroyed");
		WiFiHandlerBWDev.playerView.stopPlay();
    	// Clearing the field after the interrupt lets a later player state 1 start a fresh
    	// PollThread.
    	if(handler.pollThread != null)
    	{
    		handler.pollThread.interrupt();
    		handler.pollThread = null;
    	}
    }
}
