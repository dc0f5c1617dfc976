/*
 * Adapts the WiFiHandler operations to one device family by sending them down two paths. A
 * clientAnyka built from the context in the constructor serves open, close, photo and video calls.
 * Control-link, recording, SD, orientation and split-screen calls go to static gxSelectUFOActivity
 * methods, so they act without any per-instance state here. Most methods return the forwarded
 * result directly; getSdStatus and reverseVideo turn activity values into their own results.
 */
package com.util;

import android.content.Context;
import android.util.Log;

import com.milerix.gxSelectUFOActivity;
import com.czy.clientAnyka;

public class AnykaWiFiHandler extends WiFiHandler {
	/**
	 * Created once in the constructor and never replaced; each connection and media call goes
	 * through this same client.
	 */
	private clientAnyka anykaClient;
	
	public AnykaWiFiHandler(Context context, int type) {
		super(type);
		anykaClient = new clientAnyka(context);
	}

	@Override
	public boolean open(Object tag) {
		return anykaClient.open();
	}
	
	@Override
	public void close(Object tag) {
		anykaClient.close();
		return;
	}
	
	@Override
	public void startDeviceRecording() { 
		gxSelectUFOActivity.startRecordANYKA();
	}
	
	@Override
	public void openControlLink(Object tag) {
		// The outcome of initSerialANYKA is only logged; callers get no signal that the serial
		// link failed.
		if(gxSelectUFOActivity.initSerialANYKA()) {
			Log.e("gxSelectUFOActivity", "Initialize serial successfully!");
		}
		else {
			Log.e("gxSelectUFOActivity", "Initialize serial failed!");
		}
		return;
	}
	
	@Override
	public void writeBytes(byte[] buffer) {
		// The whole buffer is handed over with its length; a null buffer throws
		// NullPointerException at buffer.length.
		gxSelectUFOActivity.sendDataANYKA(buffer, buffer.length);
	}
	
	@Override
	public boolean takePhoto(Object tag, String fileName) {
		// fileName is not passed on; the result is exactly what clientAnyka.openFile returns.
		return anykaClient.openFile();
	}
	
	@Override
	public void startVideo(Object tag) {
		anykaClient.upload();
		return;
	}
	
	@Override
	public void stopVideo(Object tag) {
		anykaClient.download();
		return;
	}
	
	@Override
	public boolean isDeviceRecording() {
		return gxSelectUFOActivity.getRecordStateANYKA();
	}
	
	@Override
	public int getSdStatus() {
		try {
			// Every SD query first blocks the calling thread for 500 ms; an interrupt is only
			// printed and the query still runs.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Maps the boolean SD state to status codes: true gives 2 and false gives 4.
		return gxSelectUFOActivity.getSdCardStateANYKA() ? 2 : 4;
	}
	
	@Override
	public void stopDeviceRecording() {
		gxSelectUFOActivity.stopRecordANYKA();
	}
	
	@Override
	public void reverseVideo()
	{
		// Toggles orientation between 0 and 3, e.g. 0 becomes 3 and 3 becomes 0; any other current
		// value is left as it is.
		switch(gxSelectUFOActivity.getVideoOrientionANYKA()) {
		case 0:
			gxSelectUFOActivity.setVideoOrientionANYKA(3);
			break;
		case 3:
			gxSelectUFOActivity.setVideoOrientionANYKA(0);
			break;
		}
	}
	
	@Override
	public void setTwoScreen(boolean twoScreenPlay, boolean originalScale)
	{
		// The base class records the flags first, then the same two values go to the activity's
		// static setters.
		super.setTwoScreen(twoScreenPlay, originalScale);
		gxSelectUFOActivity.setTwoScreenPlay(twoScreenPlay);
		gxSelectUFOActivity.setTwoScreenOriginalRatio(originalScale);
	}
	
	@Override
	public boolean isBusy() {
		return true;
	}
}
