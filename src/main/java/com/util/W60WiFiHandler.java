/*
 * Serves a device family through two channels. A replaceable clientW60 handles availability,
 * reset, connection, files, video and the SD file count. Static gxSelectUFOActivity calls keyed by
 * its userID handle serial control, recording, SD formatting, device photos, orientation and split
 * screen. openControlLink configures and then starts the serial link, and posts a toast to the UI
 * thread when the start is refused. takeDevicePhoto saves to the next free numbered JPEG, queues a
 * media scan and sets photoPending, so the next takePhoto reports success once.
 */
package com.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.telnotra.AppConfig;
import com.milerix.gxSelectUFOActivity;
import com.czy.clientW60;

import java.io.File;

public class W60WiFiHandler extends WiFiHandlerFH {
	/**
	 * Set in the constructor and replaceable through setClient, which subclasses use; every client
	 * call reads this field at call time.
	 */
	private clientW60 client;
	/**
	 * Only takeDevicePhoto sets it and only takePhoto clears it; close and reset leave it as it
	 * is.
	 */
	protected boolean photoPending = false; 
	/**
	 * Package-visible so W60ControlBusyToast can build its Toast; openControlLink casts it to
	 * gxSelectUFOActivity, so any other Context type throws ClassCastException there.
	 */
	Context context;
	
	public W60WiFiHandler(Context context, int type) {
		super(type);
		this.setClient(new clientW60(context));
		this.context = context;
	}

	/**
	 * Calling this later sends all following client calls to the new client; the previous client
	 * is not closed here.
	 */
	public void setClient(clientW60 client) {
		this.client = client;
	}
	
	@Override
	public boolean isAvailable() {
		return client.isAvailable();
	}

	@Override
	public void reset()
	{
		client.reset();
	}
	
	@Override
	public boolean open(Object tag) {
		return client.open();
	}
	
	@Override
	public boolean isDeviceRecording() {
		return false;
	}
	
	@Override
	public void close(Object tag) {
		client.close();
		return;
	}
	
	@Override
	public void startDeviceRecording() { 
		gxSelectUFOActivity.startDevRecord(gxSelectUFOActivity.userID);
	}

	@Override
	public void stopDeviceRecording() {
		gxSelectUFOActivity.stopDevRecord(gxSelectUFOActivity.userID);
	}
	
	@Override
	public void openControlLink(Object tag) {
		// If configSerial fails, nothing is shown and startSerial is never tried; only a refused
		// start shows the busy toast.
		if(gxSelectUFOActivity.configSerial(gxSelectUFOActivity.userID)) {
			if(!gxSelectUFOActivity.startSerial(gxSelectUFOActivity.userID, true, AppConfig.DEFAULT_COMMAND_SET.getCode())) {
				((gxSelectUFOActivity)context).uiHandler.post(new W60ControlBusyToast(W60WiFiHandler.this));
			}
		}
		return;
	}
	
	@Override
	public void writeBytes(byte[] buffer) {
		// Control bytes go through the activity's static serial path, not through the client, and
		// the whole buffer is sent.
		gxSelectUFOActivity.sendSerial(buffer, buffer.length);
	}
	
	@Override
	public boolean takePhoto(Object tag, String fileName) {
		// After takeDevicePhoto() the next call returns true once without asking the client.
		if(photoPending)
		{
			photoPending = false;
			return true;
		}
		return client.openFile();
	}
	
	@Override
	public void startVideo(Object tag) {
		client.upload();
		return;
	}
	
	@Override
	public void stopVideo(Object tag) {
		client.download();
		return;
	}
	
	@Override
	public int getSdStatus() {
		// SD status here is the client's maximum file count, passed through as it is rather than
		// mapped to fixed codes.
		return client.getMaxFileCount();
	}
	
	@Override
	public boolean startSdFormat()
	{
		// The three SD-format calls forward to static activity methods with the shared userID and
		// return their results unchanged.
		return gxSelectUFOActivity.startSdFormat(gxSelectUFOActivity.userID);
	}
	
	@Override
	public boolean stopSdFormat()
	{
		return gxSelectUFOActivity.stopSdFormat(gxSelectUFOActivity.userID);
	}
	
	@Override
	public int getSdFormatState()
	{
		return gxSelectUFOActivity.getSdFormatState(gxSelectUFOActivity.userID);
	}
	
	@Override
	public boolean takeDevicePhoto()
	{
		
		// Set before the shot, so the following takePhoto() succeeds even if devShot fails.
		photoPending = true;
		// The path is chosen before the shot, so devShot writes to the same name that is then
		// scanned.
		String photoPathName = buildPhotoPath();
		boolean result = gxSelectUFOActivity.devShot(gxSelectUFOActivity.userID, 
				true, photoPathName);
		// The scan is requested even when devShot fails, and no completion callback is registered.
		MediaScannerConnection.scanFile(gxSelectUFOActivity.context, 
				new String[]{photoPathName},null,null);
		return result;
	}
	
	public String buildPhotoPath()
	{
		String path = Environment.getExternalStorageDirectory().getAbsolutePath();
		String dirPath = path + "/WiFiUFO/UFO_Photo/";
		File dirFile = new File(dirPath);
		if(!dirFile.exists()) {
			dirFile.mkdirs();
		}
		// Probes IMG_1.jpg, IMG_2.jpg and so on, returning the first name not on disk, e.g.
		// IMG_3.jpg when 1 and 2 exist; the name is only taken once a file is written.
		int index = 1;
        while(true)
        {
        	dirPath = path + "/WiFiUFO/UFO_Photo/";
            dirFile = new File(dirPath, "IMG_" + index + ".jpg");
            if(dirFile.exists())
            {
            	index++;
            }
            else
            {
            	break;
            }
        }
        return path+"/WiFiUFO/UFO_Photo/IMG_" + index + ".jpg";
	}
	
	@Override
	public void reverseVideo()
	{
		// Reverses the video for the current userID.
		gxSelectUFOActivity.reversalVideo(gxSelectUFOActivity.userID);
	}
	
	@Override
	public void setTwoScreen(boolean twoScreenPlay, boolean originalRatio)
	{
		// The base class records the flags first, then the same values go to the activity's static
		// setters.
		super.setTwoScreen(twoScreenPlay, originalRatio);
		gxSelectUFOActivity.setTwoScreenPlay(twoScreenPlay);
		gxSelectUFOActivity.setTwoScreenOriginalRatio(originalRatio);
	}
}
