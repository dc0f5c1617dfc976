// Stand-in for the RTSP player view of the vendor's player library (com.bwin.airtoplay), which no
// registry serves. A plain SurfaceView with the members the app calls; it plays nothing and stays
// STOPPED.
package com.bwin.airtoplay;

import android.content.Context;
import android.view.SurfaceView;

public class RTSPPlayerView extends SurfaceView {
	public enum RTSPPlayerStatus {
		STOPPED, INITIALIZING, DECODING, RECORDING
	}

	public interface OnStateChangeListener {
		void onPlayerStateChanged(int iState);
	}

	public RTSPPlayerStatus status = RTSPPlayerStatus.STOPPED;
	private boolean view3D = false;

	public RTSPPlayerView(Context context) {
		super(context);
	}

	public void setStateListener(OnStateChangeListener listener) {
	}

	public void prepare() {
	}

	public void startPlay() {
	}

	public void stopPlay() {
	}

	public void writeData(int[] data) {
	}

	public int takePhoto(String path) {
		return -1;
	}

	public void startRecording(String path) {
	}

	public void stopRecording() {
	}

	public boolean is3DView() {
		return view3D;
	}

	public void set3DView(boolean enable) {
		view3D = enable;
	}

	public int getFPS() {
		return 0;
	}
}
