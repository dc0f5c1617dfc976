/*
 * Handles a device family in the same way as W60WiFiHandler, but its clientW90 is fixed at
 * construction and isBusy always returns true. Client calls cover availability, reset, connection,
 * files, video and the SD file count. Serial control, recording, device photos, orientation and
 * split screen go through static gxSelectUFOActivity methods keyed by its userID. openControlLink
 * configures and then starts the serial link, and posts a busy toast when the start is refused;
 * takeDevicePhoto sets photoPending, so the next takePhoto succeeds once.
 */
package com.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.telnotra.AppConfig;
import com.milerix.gxSelectUFOActivity;
import com.czy.clientW90;

import java.io.File;

public class W90WiFiHandler extends WiFiHandlerFH {
	/**
	 * Created only in the constructor, with no setter, so every instance talks to the same
	 * clientW90 for its whole life.
	 */
	private clientW90 client;
	/**
	 * Only takeDevicePhoto sets it and only takePhoto clears it; close and reset leave it as it
	 * is.
	 */
	protected boolean photoPending = false;
	/**
	 * Read by W90ControlBusyToast for its Toast and cast to gxSelectUFOActivity in
	 * openControlLink, so it must be that activity.
	 */
	Context context;
	
	public W90WiFiHandler(Context context, int type) {
		super(type);
		client = new clientW90(context);
		this.context = context;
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
		// A failed configSerial shows nothing and skips startSerial; only a refused start queues
		// the busy toast on uiHandler.
		if (gxSelectUFOActivity.configSerial(gxSelectUFOActivity.userID)) {
			if (!gxSelectUFOActivity.startSerial(gxSelectUFOActivity.userID, true, 
								AppConfig.DEFAULT_COMMAND_SET.getCode())) {
				((gxSelectUFOActivity) context).uiHandler
						.post(new W90ControlBusyToast(W90WiFiHandler.this));
			}
		}
		return;
	}

	@Override
	public void writeBytes(byte[] buffer) {
		// Writes go to the activity's static serial path with the full buffer length, not through
		// clientW90.
		gxSelectUFOActivity.sendSerial(buffer, buffer.length);
	}

	@Override
	public boolean takePhoto(Object tag, String fileName) {
		// After takeDevicePhoto() the next call returns true once without asking the client.
		if (photoPending) {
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
	public boolean isBusy() {
		return true;
	}
	@Override
	public int getSdStatus() {
		// Returns the client's maximum file count as the SD status, unchanged.
		return client.getMaxFileCount();
	}
	
	@Override
	public boolean takeDevicePhoto() {
		// Set before the shot, so the following takePhoto() succeeds even if devShot fails;
		// scanning is requested either way.
		photoPending = true;
		// The path is picked before devShot so the shot and the media scan use the same file name.
		String photoPathName = buildPhotoPath();
		boolean result = gxSelectUFOActivity.devShot(gxSelectUFOActivity.userID, 
				true, photoPathName);
		MediaScannerConnection.scanFile(gxSelectUFOActivity.context, new String[]{photoPathName},null,null);
		return result;
	}

	public String buildPhotoPath() {
		String path = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		String dirPath = path + "/WiFiUFO/UFO_Photo/";
		File dirFile = new File(dirPath);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		// Counts up from 1 on every call until IMG_n.jpg is absent, e.g. IMG_1 and IMG_2 present
		// gives IMG_3.jpg.
		int index = 1;
		while (true) {
			dirPath = path + "/WiFiUFO/UFO_Photo/";
			dirFile = new File(dirPath, "IMG_" + index + ".jpg");
			if (dirFile.exists()) {
				index++;
			} else {
				break;
			}
		}
		return path + "/WiFiUFO/UFO_Photo/IMG_" + index + ".jpg";
	}
	
	@Override
	public void reverseVideo()
	{
		// Orientation is handled by the activity for the shared userID; this handler keeps no
		// orientation state.
		gxSelectUFOActivity.reversalVideo(gxSelectUFOActivity.userID);
	}
	
	@Override
	public void setTwoScreen(boolean twoScreenPlay, boolean originalRatio)
	{
		// The base class records the flags before the activity's static setters receive the same
		// values.
		super.setTwoScreen(twoScreenPlay, originalRatio);
		gxSelectUFOActivity.setTwoScreenPlay(twoScreenPlay);
		gxSelectUFOActivity.setTwoScreenOriginalRatio(originalRatio);
	}
}
