/*
 * Singleton that follows the phone's WiFi state and runs one device session at a time for the
 * flight screen. setContext must come first, because the receiver, the handlers, the send thread
 * and MyWiFiInfo all use mContext. startListening registers a receiver whose broadcasts drive
 * checkConnection, which opens a session on a new network or ends it when the network is gone. A
 * session is a handler from WiFiDeviceRecognition plus a SerialSendThread, and stopHandler ends
 * both before any new session or close. The camera, recording, photo and SD methods forward to the
 * current handler and return a fixed fallback while there is none.
 */
package com.gx_Wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import com.milerix.MySharedPreferences;
import com.telnotra.WiFiDeviceRecognition;
import com.util.WiFiHandler;
import com.util.serial.SerialSendThread;

/**
 * Watches the phone's WiFi for the flight screen. When the phone is on a network, the gateway and
 * SSID from MyWiFiInfo pick the device handler (WiFiDeviceRecognition.getWiFiHandler); the handler
 * is set up and a SerialSendThread sends the control frames through it. The screen's camera, video
 * and SD calls go to the handler's members that do that work.
 */
public class GXWiFiManager {

	public interface WiFiListener {
		void onConnected();

		void onDisconnected();

		void onScanFinished();
	}

	/**
	 * SSID of the network the phone is on; "" while it is on none.
	 */
	public static String currentSsid = "";

	/**
	 * Package-visible so MyWiFiInfo can reach the WifiManager through it; it must be set before
	 * any MyWiFiInfo call.
	 */
	static Context mContext = null;
	private static GXWiFiManager instance = null;

	/**
	 * The phone is on a WiFi network.
	 */
	public boolean connected = false;
	/**
	 * A handler for that network is set up and control frames are being sent.
	 */
	public boolean deviceConnected = false;

	private WiFiListener listener = null;
	private WiFiHandler handler = null;
	private SerialSendThread sendThread = null;
	private boolean sendPaused = false;
	private BroadcastReceiver receiver = null;

	private GXWiFiManager() {
	}

	/**
	 * The flight screen; handlers and the send thread are built on it. A manager made for an
	 * earlier screen is closed.
	 */
	public static void setContext(Context context) {
		// close runs while mContext still holds the old context, so the receiver is unregistered
		// from the context it was registered on.
		if (instance != null && mContext != context) {
			instance.close();
			instance = null;
		}
		mContext = context;
		MyWiFiInfo wifiInfo = MyWiFiInfo.getInstance();
		// Follows the assignment above because MyWiFiInfo reads mContext.
		WiFiDeviceRecognition.recognize(wifiInfo.getGateway(), wifiInfo.getSsid());
	}

	public static GXWiFiManager getInstance() {
		if (instance == null) {
			instance = new GXWiFiManager();
		}
		return instance;
	}

	public void setListener(WiFiListener listener) {
		this.listener = listener;
	}

	/**
	 * Starts watching the WiFi state and takes the network the phone is on now.
	 */
	public void startListening() {
		// The null check means repeated calls register only once, while each call still re-reads
		// the current network.
		if (receiver == null) {
			receiver = new NetworkStateReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
			filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
			mContext.registerReceiver(receiver, filter);
		}
		// The direct check picks up a network the phone joined before the receiver was registered.
		checkConnection();
	}

	// connected when the phone has both an SSID and a gateway
	void checkConnection() {
		MyWiFiInfo wifiInfo = MyWiFiInfo.getInstance();
		String ssid = wifiInfo.getSsid();
		String gateway = wifiInfo.getGateway();
		boolean onNetwork = !ssid.equals("") && !gateway.equals("0.0.0.0");

		if (onNetwork) {
			// A repeated broadcast for the same network does nothing. A different SSID while
			// connected opens a fresh session: moving from network A to B runs networkConnected
			// for B with no disconnect in between.
			if (!connected || !ssid.equals(currentSsid)) {
				networkConnected(gateway, ssid);
			}
		} else if (connected) {
			networkDisconnected();
		}
	}

	void scanFinished() {
		if (listener != null) {
			listener.onScanFinished();
		}
	}

	private void networkConnected(String gateway, String ssid) {
		// Ends the previous session first, so only one send thread and one handler exist at a
		// time.
		stopHandler();
		connected = true;
		currentSsid = ssid;

		handler = WiFiDeviceRecognition.getWiFiHandler(mContext, gateway, ssid);
		// An unrecognised or unavailable device still counts as connected. connected is true and
		// the listener hears onConnected, but deviceConnected stays false and the forwarding
		// methods return their fallbacks.
		if (handler != null && handler.isAvailable()) {
			// serial link, socket or cipher that writeBytes needs
			handler.openControlLink(null);
			WiFiHandler.setInitSDStatus(handler.getSdStatus());
			// the album chooser shows the drone's card when this is 2
			new MySharedPreferences(mContext).putInt("SD_STATUS", handler.getSdStatus());
			// video
			handler.open(null);

			sendThread = new SerialSendThread(mContext, handler);
			// The paused flag outlives sessions, so controls hidden before the device came up stay
			// held back.
			sendThread.setPaused(sendPaused);
			sendThread.startSending();
			deviceConnected = true;
		}

		if (listener != null) {
			listener.onConnected();
		}
	}

	private void networkDisconnected() {
		stopHandler();
		connected = false;
		currentSsid = "";
		WiFiDeviceRecognition.disconnect();

		if (listener != null) {
			listener.onDisconnected();
		}
	}

	private void stopHandler() {
		if (sendThread != null) {
			sendThread.stopSending();
			sendThread = null;
		}
		if (handler != null) {
			handler.close(null);
			handler = null;
		}
		deviceConnected = false;
	}

	/**
	 * Stops sending and the device, and stops watching the WiFi.
	 */
	public void close() {
		stopHandler();
		if (receiver != null) {
			// Uses mContext, which setContext keeps pointing at the old context until this has
			// run.
			mContext.unregisterReceiver(receiver);
			receiver = null;
		}
		connected = false;
		currentSsid = "";
		WiFiDeviceRecognition.disconnect();
	}

	/**
	 * Resets the device client, then closes; the next getInstance builds a new manager.
	 */
	public void release() {
		// reset has to run before close, because close drops the handler reference.
		if (handler != null) {
			handler.reset();
		}
		close();
		// The singleton is cleared only if it is still this manager, so releasing an old instance
		// leaves a newer one in place.
		if (instance == this) {
			instance = null;
		}
	}

	/**
	 * true holds the control frames back (controls hidden), false sends them again.
	 */
	public void setSendingPaused(boolean paused) {
		sendPaused = paused;
		// With no session yet, the flag waits in sendPaused and networkConnected applies it.
		if (sendThread != null) {
			sendThread.setPaused(paused);
		}
	}

	/**
	 * Turns the picture round.
	 */
	public void reverseVideo() {
		if (handler != null) {
			handler.reverseVideo();
		}
	}

	/**
	 * Two-screen (VR) play and whether it keeps the original ratio.
	 */
	public void setTwoScreen(boolean twoScreenPlay, boolean originalRatio) {
		if (handler != null) {
			handler.setTwoScreen(twoScreenPlay, originalRatio);
		}
	}

	/**
	 * Starts recording on the device's SD card.
	 */
	public void startDeviceRecording() {
		if (handler != null) {
			handler.startDeviceRecording();
		}
	}

	/**
	 * Stops recording on the device's SD card.
	 */
	public void stopDeviceRecording() {
		if (handler != null) {
			handler.stopDeviceRecording();
		}
	}

	/**
	 * Whether the device is recording already.
	 */
	public boolean isDeviceRecording() {
		return handler != null && handler.isDeviceRecording();
	}

	/**
	 * Starts recording the video on the phone.
	 */
	public void startVideo() {
		if (handler != null) {
			handler.startVideo(null);
		}
	}

	/**
	 * Stops recording the video on the phone.
	 */
	public void stopVideo() {
		if (handler != null) {
			handler.stopVideo(null);
		}
	}

	public void stopRecording() {
		stopVideo();
	}

	/**
	 * Takes a photo; false when it was not taken.
	 */
	public boolean takePhoto() {
		return handler != null && handler.takePhoto(null, null);
	}

	/**
	 * 2 when the device has an SD card, 4 when not.
	 */
	public int getSdStatus() {
		return (handler == null) ? 4 : handler.getSdStatus();
	}

	/**
	 * Takes the photo onto the device's SD card.
	 */
	public boolean takeDevicePhoto() {
		return handler != null && handler.takeDevicePhoto();
	}

	/**
	 * Whether the device records to an SD card, so a missing card is worth a warning.
	 */
	public boolean recordsToSdCard() {
		return handler != null && handler.isBusy();
	}

	public boolean isSdMissing() {
		return recordsToSdCard();
	}

	/**
	 * Starts formatting the device's SD card; false when it could not start.
	 */
	public boolean startSdFormat() {
		return handler != null && handler.startSdFormat();
	}

	/**
	 * SD format state: 1 done, 2 still formatting, anything else failed.
	 */
	public int getSdFormatState() {
		return (handler == null) ? 0 : handler.getSdFormatState();
	}

	/**
	 * Ends the SD format.
	 */
	public boolean stopSdFormat() {
		return handler != null && handler.stopSdFormat();
	}

	private static class NetworkStateReceiver extends BroadcastReceiver {
		final GXWiFiManager manager;

		NetworkStateReceiver(GXWiFiManager manager) {
			this.manager = manager;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Every other registered action, the network state change, triggers a fresh check
			// instead of reading the intent's extras.
			if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
				manager.scanFinished();
			} else {
				manager.checkConnection();
			}
		}
	}
}
