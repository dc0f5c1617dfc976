/*
 * Runs a background loop that, every 70 ms, refreshes the shared SerialOutputData from the
 * activity's stick and toggle state, formats it into a control frame and writes the bytes through
 * the WiFiHandler. Callers drive it with startSending, setPaused and stopSending, and the loop
 * checks those flags on each pass. The frame comes from
 * SerialOutputDataProtocolUtilCustom.dataFormat. Only if that yields null does buildFrame choose a
 * layout from the configured product type and the handler's type.
 */
package com.util.serial;

import android.content.Context;

import com.telnotra.AppConfig;
import com.milerix.gxSelectUFOActivity;
import com.util.WiFiHandler;

public class SerialSendThread extends Thread {
	/**
	 * This is the context passed to the constructor, cast to this activity type. It supplies the
	 * stick and toggle values that are sent.
	 */
	private gxSelectUFOActivity activity;
	private WiFiHandler wifiHandler;
	private SerialOutputData outputData;
	// Written by the UI thread, read by the sending loop.
	private volatile boolean stopped;
	private volatile boolean paused;

	/**
	 * Throws ClassCastException if context is not that activity. A null wifiHandler is accepted,
	 * and then no tick sends anything.
	 */
	public SerialSendThread(final Context context, final WiFiHandler wifiHandler) {
		super();
		this.stopped = false;
		this.paused = false;
		this.activity = (gxSelectUFOActivity)context;
		this.wifiHandler = wifiHandler;
		this.outputData = SerialOutputData.getInstance();
	}

	/**
	 * Calls Thread.start, so it may be called only once; a second call throws
	 * IllegalThreadStateException.
	 */
	public void startSending() {
		this.start();
	}

	/**
	 * While paused, the loop keeps sleeping and checking its flags but builds and writes no
	 * frames.
	 */
	public void setPaused(final boolean paused) {
		this.paused = paused;
	}

	/**
	 * The loop ends at its next check, after the current sleep and any send in progress, so up to
	 * about 70 ms later. This thread cannot be started again after that.
	 */
	public void stopSending() {
		this.stopped = true;
	}

	@Override
	public void run() {
		// The sleep alone sets the rate, so at most about 14 frames per second, and fewer when
		// sending takes time.
		while(!this.stopped) {
			try {
				Thread.sleep(70L);
			}
			catch (InterruptedException ex) {
				// An interrupt only prints the trace. The loop carries on, and only the stopped
				// flag ends it.
				ex.printStackTrace();
			}
			if(!this.paused) {
				this.sendFrame();
			}
		}
	}

	/**
	 * The shared data is filled before it is formatted, so the frame reflects this tick's activity
	 * state.
	 */
	private void sendFrame() {
		if(this.wifiHandler != null) {
			this.fillOutputData();
			byte[] frame = SerialOutputDataProtocolUtilCustom.dataFormat(this.outputData);
			// Falls back to the product-specific builder only when dataFormat gives null. If both
			// give null, nothing is written this tick.
			if(frame == null) {
				frame = this.buildFrame();
			}

			if(frame != null) {
				this.wifiHandler.writeBytes(frame);
			}
		}
	}

	/**
	 * Copies activity state into the shared object field by field. Of these fields dataFormat uses
	 * the four axes, the channel array and five flags, so getAutoFocus, getSdCardReady,
	 * getFullscreen, isCalibrateFlag and isReady decide flag bits 0x02, 0x04, 0x08, 0x10 and 0x80.
	 */
	private void fillOutputData() {
		this.outputData.setRollValue(this.activity.getRudderRoll());
		this.outputData.setPitchValue(this.activity.getRudderPitch());
		this.outputData.setThrottleValue(this.activity.getRudderThrottle());
		this.outputData.setYawValue(this.activity.getRudderYaw());
		this.outputData.setSpeedLevel(this.activity.getRudderSpeed());
		// The altitude level receives the same getRudderSpeed value as the speed level.
		this.outputData.setAltitudeLevel(this.activity.getRudderSpeed());
		this.outputData.setGearLevel(this.activity.getRudderGear());
		this.outputData.setWifiConnected(this.activity.getAutoFocus());
		this.outputData.setCameraReady(this.activity.getSdCardReady());
		this.outputData.setSensorReady(this.activity.getFullscreen());
		this.outputData.setCalibrated(this.activity.isCalibrateFlag());
		this.outputData.setBatteryLow(this.activity.isReady());
		this.outputData.setSignalLost(this.activity.is360Enabled());
		// dataFormat needs the array returned here to hold at least four entries.
		this.outputData.setChannelStates(this.activity.getRollFlags());
		this.outputData.setSyncPending(this.activity.getVideoMode());
		this.outputData.setSyncAcked(this.activity.getShutterBusy());
		this.outputData.setControlRange(this.activity.getSpeedRange());
		this.outputData.setTrimEnabled(this.activity.getPhotoMode());
	}

	// picks the frame layout for the configured product
	private byte[] buildFrame() {
		// stopFlag starts true, and only the two A-key branches below can clear it; the other
		// layouts never pass it.
		boolean stopFlag = true;
		int roll;
		int pitch;
		int throttle;
		int yaw;
		// The four axes are read together under the activity's stateLock, so the frame does not
		// mix values from before and after an update made under the same lock.
		synchronized(this.activity.stateLock) {
			roll = this.activity.getRudderRoll();
			pitch = this.activity.getRudderPitch();
			throttle = this.activity.getRudderThrottle();
			yaw = this.activity.getRudderYaw();
			this.activity.getRudderAux();
			this.activity.getRudderSpeed();
			this.activity.getRudderGear();
		}

		byte[] frame;
		// For this product and for the A-key product further down, the handler type must be 0 or
		// 2. With any other type no later branch matches, and the method returns null.
		if(AppConfig.productType == "GX_WIFIUFO" && (this.wifiHandler.type == 2 || this.wifiHandler.type == 0)) {
			frame = ControlDataFormatUtil.format6699GM(roll, pitch, throttle, yaw, 0, this.activity.is360Enabled(), this.activity.getAutoFocus(), this.activity.getSdCardReady(), this.activity.getFullscreen(), this.activity.getPhotoMode(), this.activity.getRollFlags());
		}
		else if(AppConfig.productType == "KY_UFO" || AppConfig.productType == "NERF_DRONE"
				|| AppConfig.productType == "VIVITAR_UFO" || AppConfig.productType == "VISOR_VR") {
			frame = ControlDataFormatUtil.formatCC33XINXUN(roll, pitch, throttle, yaw, this.activity.isCalibrateFlag(), this.activity.isFlyBack(), this.activity.getAutoFocus(), this.activity.getSdCardReady(), this.activity.getFullscreen());
		}
		else if(AppConfig.productType == "XINXUN_FPV") {
			frame = ControlDataFormatUtil.formatCC33XINXUN_FPV(roll, pitch, throttle, yaw, this.activity.isCalibrateFlag(), this.activity.isFlyBack(), this.activity.getAutoFocus(), this.activity.getSdCardReady(), this.activity.getFullscreen(), this.activity.is360Enabled(), this.activity.getRollFlags());
		}
		else if(AppConfig.productType == "FLT_UFO" || AppConfig.productType == "IND_FLY"
				|| AppConfig.productType == "POLAROID_DRONE" || AppConfig.productType == "TOYLIBRC"
				|| AppConfig.productType == "QUAD_COPTER") {
			frame = ControlDataFormatUtil.format6699FLT(roll, pitch, throttle, yaw, this.activity.getAutoFocus(), this.activity.getSdCardReady(), this.activity.getFullscreen(), this.activity.getRollFlags(), this.activity.isCalibrateFlag(), this.activity.isReady(), this.activity.is360Enabled());
		}
		else if(AppConfig.productType == "GX_SD_UFO") {
			// The reset, reverse-control and low-battery flags are cleared right after they are
			// packed, so each request set on the activity goes into one frame only.
			frame = ControlDataFormatUtil.format6699GX_SD_UFO(roll, pitch, throttle, yaw, this.activity.isPendingReset(), this.activity.isRecordingFlag(), this.activity.getReverseControl(), this.activity.getLowBattery());
			this.activity.clearPendingReset();
			this.activity.setReverseControl(false);
			this.activity.setLowBattery(false);
		}
		else if(AppConfig.productType == "EXPLORATION_UFO" && (this.wifiHandler.type == 2 || this.wifiHandler.type == 0)) {
			boolean startFlag;
			// A-key flags: if the grid is visible and the last state is START, then start is true
			// and stop is false. If the grid is visible with any other state, start is false and
			// stop stays true. If the grid is hidden, both are false.
			if(this.activity.getGridVisible()) {
				if(this.activity.getLastAKeyState() == gxSelectUFOActivity.AKeyStartOrStop.A_KEY_START_FLAG) {
					startFlag = true;
					stopFlag = false;
				}
				else {
					startFlag = false;
				}
			}
			else {
				stopFlag = false;
				startFlag = false;
			}

			frame = ControlDataFormatUtil.format6699Exploration_UFO(roll, pitch, throttle, yaw, this.activity.isCalibrateFlag(), this.activity.is360Enabled(), stopFlag, startFlag, this.activity.getTimelapse(), this.activity.getVideoMode(), this.activity.getShutterBusy());
		}
		else if(AppConfig.productType == "MINI_ORION") {
			// Uses the same A-key rule and the same formatter as the branch above.
			boolean startFlag;
			if(this.activity.getGridVisible()) {
				if(this.activity.getLastAKeyState() == gxSelectUFOActivity.AKeyStartOrStop.A_KEY_START_FLAG) {
					startFlag = true;
					stopFlag = false;
				}
				else {
					startFlag = false;
				}
			}
			else {
				stopFlag = false;
				startFlag = false;
			}

			frame = ControlDataFormatUtil.format6699Exploration_UFO(roll, pitch, throttle, yaw, this.activity.isCalibrateFlag(), this.activity.is360Enabled(), stopFlag, startFlag, this.activity.getTimelapse(), this.activity.getVideoMode(), this.activity.getShutterBusy());
		}
		else if(AppConfig.productType == "CX_10WIFI") {
			frame = ControlDataFormatUtil.formatCC33CX_10WIFI(roll, pitch, throttle, yaw, this.activity.isReady(), this.activity.getAutoFocus(), this.activity.getSdCardReady(), this.activity.is360Enabled(), this.activity.getPhotoMode());
		}
		else if(AppConfig.productType == "JAMARA_F1_X") {
			frame = ControlDataFormatUtil.format6699Jamara_F1_X(roll, pitch, throttle, yaw, this.activity.getAutoFocus(), this.activity.getSdCardReady(), this.activity.getPhotoMode());
		}
		else if(AppConfig.productType == "HD_UFO") {
			frame = ControlDataFormatUtil.format6699HD_UFO(roll, pitch, throttle, yaw, this.activity.getRudderExtra(), this.activity.getAutoFocus(), this.activity.getSdCardReady(), this.activity.getFullscreen(), this.activity.getRollFlags(), this.activity.isCalibrateFlag(), this.activity.isReady(), this.activity.is360Enabled());
		}
		else if(AppConfig.productType == "LS_UFO" || AppConfig.productType == "BP_TECH"
				|| AppConfig.productType == "HYBRID" || AppConfig.productType == "HIMOTO") {
			frame = ControlDataFormatUtil.formatCC33_LS(roll, pitch, throttle, yaw, this.activity.getAutoFocus(), this.activity.getSdCardReady(), this.activity.getSpeedRange(), this.activity.getPhotoMode(), this.activity.getVideoMode(), this.activity.getShutterBusy(), this.activity.isReady());
		}
		else if(AppConfig.productType == "QIMMIQ") {
			frame = ControlDataFormatUtil.format6699_QIMMIQ_NINJA(roll, pitch, throttle, yaw, this.activity.getAutoFocus(), this.activity.getSdCardReady(), this.activity.getSpeedRange(), this.activity.getPhotoMode(), this.activity.getVideoMode(), this.activity.getShutterBusy(), this.activity.isReady());
		}
		else if(AppConfig.productType == "JJRC_UFO" || AppConfig.productType == "XINAO_UFO") {
			frame = ControlDataFormatUtil.format6699_JJRC(roll, pitch, throttle, yaw, this.activity.getAutoFocus(), this.activity.getSdCardReady(), this.activity.getSpeedRange(), this.activity.getPhotoMode(), this.activity.isCalibrateFlag(), this.activity.isFlyBack(), this.activity.is360Enabled(), this.activity.getRollFlags());
		}
		else if(AppConfig.productType == "CX_36") {
			frame = ControlDataFormatUtil.formatCC33_CX36(roll, pitch, throttle, yaw, this.activity.getAutoFocus(), this.activity.getSdCardReady(), this.activity.is360Enabled(), this.activity.isReady(), this.activity.getPhotoMode(), this.activity.isCx36ModeFlag(), this.activity.isCx36OptionFlag());
		}
		else if(AppConfig.productType == "CX_10D" || AppConfig.productType == "CX_17DS") {
			// Uses the same formatter and arguments as the branch above.
			frame = ControlDataFormatUtil.formatCC33_CX36(roll, pitch, throttle, yaw, this.activity.getAutoFocus(), this.activity.getSdCardReady(), this.activity.is360Enabled(), this.activity.isReady(), this.activity.getPhotoMode(), this.activity.isCx36ModeFlag(), this.activity.isCx36OptionFlag());
		}
		else if(AppConfig.productType == "CX_37" || AppConfig.productType == "DARK_CAVALIER") {
			frame = ControlDataFormatUtil.formatCC33_CX37(roll, pitch, throttle, yaw, this.activity.getAutoFocus(), this.activity.getSdCardReady(), this.activity.is360Enabled(), this.activity.isReady(), this.activity.getPhotoMode());
		}
		else if(AppConfig.productType == "TRND_LABS") {
			frame = ControlDataFormatUtil.formatCC33_TRNDLABS(roll, pitch, throttle, yaw, this.activity.isReady(), this.activity.getAutoFocus(), this.activity.getSdCardReady(), this.activity.is360Enabled());
		}
		else if(AppConfig.productType == "GX_UFO") {
			frame = ControlDataFormatUtil.format6699GX_UFO(roll, pitch, throttle, yaw, this.activity.getAutoFocus(), this.activity.getSdCardReady(), this.activity.getPhotoMode());
		}
		else if(AppConfig.productType == "ANYKA_WIFI_CAM" || AppConfig.productType == "ESCALADE"
				|| AppConfig.productType == "MDL") {
			frame = ControlDataFormatUtil.format6699Video_Copter(roll, pitch, throttle, yaw, this.activity.getAutoFocus(), this.activity.getSdCardReady(), this.activity.getFullscreen());
		}
		else if(AppConfig.productType == "PI_5000") {
			frame = ControlDataFormatUtil.formatPI_5000(roll, pitch, throttle, yaw, this.activity.getTrackControlEnabled(), this.activity.getGestureEnabled(), this.activity.getFullscreen());
		}
		else if(AppConfig.productType == "HQ_FPV") {
			// Passes a fixed 2 as the last argument, where the final listed branch passes the
			// handler's own type.
			frame = ControlDataFormatUtil.packageControlData(roll, pitch, throttle, yaw, 0, 2);
		}
		else if(AppConfig.productType == "JET_JAT_ULTRA") {
			frame = ControlDataFormatUtil.formatCC33_JETJAT_ULTRA(roll, pitch, throttle, yaw, this.activity.getAutoFocus(), this.activity.getSdCardReady(), this.activity.isReady(), this.activity.is360Enabled());
		}
		else if(AppConfig.productType == "YDL_UFO") {
			frame = ControlDataFormatUtil.format6699YXiang_wifi(roll, pitch, throttle, yaw, this.activity.getAutoFocus(), this.activity.getSdCardReady(), this.activity.getFullscreen(), this.activity.getRollFlags(), this.activity.isCalibrateFlag(), this.activity.isReady(), this.activity.is360Enabled());
		}
		else if(AppConfig.productType == "XK_INNOVATE" || AppConfig.productType == "WL_FPV") {
			frame = ControlDataFormatUtil.format6699XK_INNOVATE(roll, pitch, throttle, yaw, this.activity.getAutoFocus(), this.activity.getSdCardReady(), this.activity.getFullscreen(), this.activity.getRollFlags(), this.activity.isCalibrateFlag(), this.activity.isReady(), this.activity.is360Enabled());
		}
		else if(AppConfig.productType == "CX_WiFiUFO" || AppConfig.productType == "PNJ_DRONE"
				|| AppConfig.productType == "LRP_UFO" || AppConfig.productType == "SJ_RC"
				|| AppConfig.productType == "REVELL_X_SPY" || AppConfig.productType == "SKYLINE"
				|| AppConfig.productType == "SJ_RC") {
			frame = ControlDataFormatUtil.packageControlData(roll, pitch, throttle, yaw, 0, this.wifiHandler.type);
		}
		else {
			// Unlisted product types get no frame, and sendFrame then writes nothing.
			frame = null;
		}

		return frame;
	}
}
