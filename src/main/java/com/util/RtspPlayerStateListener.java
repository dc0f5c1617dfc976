/*
 * Reacts to state changes of the static RTSP player for a WiFiHandlerBWDev. In state 1, if the
 * view is shown, it prepares playback, queues a refresh message for the activity and restarts the
 * handler's poll thread; otherwise it stops playback and ends the poll thread. State 3 starts
 * playback, and other states are ignored.
 */
package com.util;

import android.os.Message;

import com.bwin.airtoplay.RTSPPlayerView;
import com.milerix.gxSelectUFOActivity;

class RtspPlayerStateListener implements RTSPPlayerView.OnStateChangeListener{
	final WiFiHandlerBWDev handler;
	
	RtspPlayerStateListener(WiFiHandlerBWDev handler) {
		this.handler = handler;
	}
	
	@Override
    public void onPlayerStateChanged(int iState) {
        switch(iState) {
        case 1:
            if(WiFiHandlerBWDev.playerView.isShown()) {
            	WiFiHandlerBWDev.playerView.prepare();
				Message msg = Message.obtain();
	
				// The message object is false; sending with zero delay queues it on the
				// refreshHandler's thread instead of running it in this call.
				msg.obj = new Boolean(false);
				((gxSelectUFOActivity)(handler.context)).refreshHandler.sendMessageDelayed(msg, 0);
	            // A fresh thread replaces the one an earlier state 1 started.
	            if(handler.pollThread != null)
	            {
	            	handler.pollThread.interrupt();
	            }
	            // PollThread is an inner class bound to this handler; interrupt does not wait, so
	            // the old thread may still be finishing when the new one starts.
	            handler.pollThread = handler.new PollThread();
	    		handler.pollThread.start();
            }
            else
            {
            	// Clearing pollThread after the interrupt stops a later state 1 or
            	// surfaceDestroyed from interrupting the same thread again.
            	WiFiHandlerBWDev.playerView.stopPlay();
            	if(handler.pollThread != null)
            	{
            		handler.pollThread.interrupt();
            		handler.pollThread = null;
            	}
            }
            
            break;
        case 3:
            WiFiHandlerBWDev.playerView.startPlay();
            break;
        }
    }
}
