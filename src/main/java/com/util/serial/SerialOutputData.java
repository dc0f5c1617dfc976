/*
 * Holds one mutable set of control-stick values and on/off flags, shared through a single static
 * instance. SerialSendThread copies the activity's current state into it on each send tick.
 * SerialOutputDataProtocolUtilCustom.dataFormat then reads the four axes, six flags and the
 * channel array back out to build an outgoing frame. Only the two sync flags have synchronized
 * accessors; every other field is a plain field, written mostly by the sending thread.
 */
package com.util.serial;

public class SerialOutputData {
	/**
	 * The four stick axes start at 0 and are stored unchanged. dataFormat later keeps only their
	 * low 8 bits, so a stored 300 is sent as 44.
	 */
	private int rollValue = 0;
	private int pitchValue = 0;
	private int throttleValue = 0;
	private int yawValue = 0;
	private int speedLevel = 0;
	private int altitudeLevel = 0;
	private int gearLevel = 0;
	/**
	 * wifiConnected, cameraReady, sensorReady, calibrated and batteryLow set bits 0x02, 0x04,
	 * 0x08, 0x10 and 0x80 of the flags byte in dataFormat; autoHoverEnabled below sets bit 0x40.
	 */
	private boolean wifiConnected = false;
	private boolean cameraReady = false;
	private boolean sensorReady = false;
	private boolean calibrated = false;
	private boolean batteryLow = false;
	private boolean signalLost = false;
	/**
	 * This is null until setChannelStates is called. dataFormat reads entries 0 to 3 without a
	 * check, so it needs a non-null array with at least four entries.
	 */
	private boolean[] channelStates;
	/**
	 * Unlike the other fields, this flag and syncAcked are only read and written inside methods
	 * synchronized on the instance.
	 */
	private boolean syncPending = false;
	private boolean syncAcked = false;
	private boolean trimEnabled = false;
	private boolean gyroEnabled = false;
	private boolean tiltEnabled = false;
	private boolean autoHoverEnabled = false;
	private boolean flightLocked = false;
	/**
	 * Defaults to THIRTY until the sending thread copies in the activity's speed range.
	 */
	private ControlParameterRange controlRange = ControlParameterRange.THIRTY;
	private boolean powerOn = false;
	private boolean lightOn = false;
	private boolean gyroCalibrate = false;
	private boolean headlessMode = false;
	private boolean altitudeHold = false;
	private boolean flipMode = false;
	private boolean takePhoto = false;
	private boolean recordVideo = false;
	private boolean speedHigh = false;
	private boolean returnHome = false;
	private boolean followMe = false;
	private boolean stopAll = false;
	private boolean autoLand = false;
	private boolean autoTakeoff = false;
	private boolean emergencyStop = false;
	private boolean ledEnabled = false;
	private boolean photoMode = false;
	private boolean videoMode = false;
	/**
	 * Stored and returned as is; nothing in this class advances it.
	 */
	private int frameIndex = 0;

	/**
	 * Created when the class loads, so getInstance returns non-null unless setmSerialOutputData
	 * stores null.
	 */
	private static SerialOutputData instance = new SerialOutputData();

	/**
	 * The constructor is private and is called only on the line above, so that object is the only
	 * instance. setmSerialOutputData can only put it back or store null.
	 */
	private SerialOutputData() {
	}

	/**
	 * Returns whatever the static field holds at call time. A caller that caches the result, as
	 * SerialSendThread does in its constructor, keeps that object even if the field is changed
	 * later.
	 */
	public static SerialOutputData getInstance() {
		return SerialOutputData.instance;
	}

	public int getFrameIndex() {
		return this.frameIndex;
	}

	public void setFrameIndex(int value) {
		this.frameIndex = value;
	}

	/**
	 * Gives the same result as getInstance.
	 */
	public static SerialOutputData getmSerialOutputData() {
		return instance;
	}

	/**
	 * Only callers that fetch the instance after this call see the new value.
	 */
	public static void setmSerialOutputData(SerialOutputData data) {
		instance = data;
	}

	public boolean getPowerOn() {
		return this.powerOn;
	}

	public void setPowerOn(boolean power) {
		this.powerOn = power;
	}

	public boolean getLightOn() {
		return this.lightOn;
	}

	public void setLightOn(boolean light) {
		this.lightOn = light;
	}

	public boolean getGyroCalibrate() {
		return this.gyroCalibrate;
	}

	public void setGyroCalibrate(boolean calibrate) {
		this.gyroCalibrate = calibrate;
	}

	public boolean getHeadlessMode() {
		return this.headlessMode;
	}

	public void setHeadlessMode(boolean headless) {
		this.headlessMode = headless;
	}

	public boolean getAltitudeHold() {
		return this.altitudeHold;
	}

	public void setAltitudeHold(boolean altHold) {
		this.altitudeHold = altHold;
	}

	public boolean getFlipMode() {
		return this.flipMode;
	}

	public void setFlipMode(boolean flip) {
		this.flipMode = flip;
	}

	public boolean getTakePhoto() {
		return this.takePhoto;
	}

	public void setTakePhoto(boolean photo) {
		this.takePhoto = photo;
	}

	public boolean getRecordVideo() {
		return this.recordVideo;
	}

	public void setRecordVideo(boolean rec) {
		this.recordVideo = rec;
	}

	public boolean getSpeedHigh() {
		return this.speedHigh;
	}

	public void setSpeedHigh(boolean speed) {
		this.speedHigh = speed;
	}

	public boolean getReturnHome() {
		return this.returnHome;
	}

	public void setReturnHome(boolean home) {
		this.returnHome = home;
	}

	public boolean getFollowMe() {
		return this.followMe;
	}

	public void setFollowMe(boolean follow) {
		this.followMe = follow;
	}

	public boolean getStopAll() {
		return this.stopAll;
	}

	public void setStopAll(boolean stop) {
		this.stopAll = stop;
	}

	public boolean getAutoLand() {
		return this.autoLand;
	}

	public void setAutoLand(boolean land) {
		this.autoLand = land;
	}

	public boolean getAutoTakeoff() {
		return this.autoTakeoff;
	}

	public void setAutoTakeoff(boolean takeoff) {
		this.autoTakeoff = takeoff;
	}

	public boolean getEmergencyStop() {
		return this.emergencyStop;
	}

	public void setEmergencyStop(boolean stop) {
		this.emergencyStop = stop;
	}

	public boolean getLedEnabled() {
		return this.ledEnabled;
	}

	public void setLedEnabled(boolean led) {
		this.ledEnabled = led;
	}

	public int getRollValue() {
		return this.rollValue;
	}

	public void setRollValue(int roll) {
		this.rollValue = roll;
	}

	public int getPitchValue() {
		return this.pitchValue;
	}

	public void setPitchValue(int pitch) {
		this.pitchValue = pitch;
	}

	public int getThrottleValue() {
		return this.throttleValue;
	}

	public void setThrottleValue(int throttle) {
		this.throttleValue = throttle;
	}

	public int getYawValue() {
		return this.yawValue;
	}

	public void setYawValue(int yaw) {
		this.yawValue = yaw;
	}

	public int getSpeedLevel() {
		return this.speedLevel;
	}

	public void setSpeedLevel(int speed) {
		this.speedLevel = speed;
	}

	public int getAltitudeLevel() {
		return this.altitudeLevel;
	}

	public void setAltitudeLevel(int alt) {
		this.altitudeLevel = alt;
	}

	public int getGearLevel() {
		return this.gearLevel;
	}

	public void setGearLevel(int gear) {
		this.gearLevel = gear;
	}

	public boolean getWifiConnected() {
		return this.wifiConnected;
	}

	public void setWifiConnected(boolean connected) {
		this.wifiConnected = connected;
	}

	public boolean getCameraReady() {
		return this.cameraReady;
	}

	public void setCameraReady(boolean ready) {
		this.cameraReady = ready;
	}

	public boolean getSensorReady() {
		return this.sensorReady;
	}

	public void setSensorReady(boolean ready) {
		this.sensorReady = ready;
	}

	public boolean getCalibrated() {
		return this.calibrated;
	}

	public void setCalibrated(boolean cal) {
		this.calibrated = cal;
	}

	public boolean getBatteryLow() {
		return this.batteryLow;
	}

	public void setBatteryLow(boolean low) {
		this.batteryLow = low;
	}

	public boolean getSignalLost() {
		return this.signalLost;
	}

	public void setSignalLost(boolean lost) {
		this.signalLost = lost;
	}

	/**
	 * Returns the stored array itself, so writes made through it are what dataFormat reads.
	 */
	public boolean[] getChannelStates() {
		return this.channelStates;
	}

	/**
	 * Keeps the array reference it is given; SerialSendThread passes the activity's getRollFlags
	 * result on each tick.
	 */
	public void setChannelStates(boolean[] states) {
		this.channelStates = states;
	}

	/**
	 * Being synchronized on this instance makes a write from one thread visible to a later read
	 * from another.
	 */
	public synchronized boolean getSyncPending() {
		return this.syncPending;
	}

	public synchronized void setSyncPending(boolean pending) {
		this.syncPending = pending;
	}

	public synchronized boolean getSyncAcked() {
		return this.syncAcked;
	}

	public synchronized void setSyncAcked(boolean acked) {
		this.syncAcked = acked;
	}

	public ControlParameterRange getControlRange() {
		return this.controlRange;
	}

	public void setControlRange(ControlParameterRange range) {
		this.controlRange = range;
	}

	public boolean getTrimEnabled() {
		return this.trimEnabled;
	}

	public void setTrimEnabled(boolean trim) {
		this.trimEnabled = trim;
	}

	public boolean getGyroEnabled() {
		return this.gyroEnabled;
	}

	public void setGyroEnabled(boolean gyro) {
		this.gyroEnabled = gyro;
	}

	public boolean getTiltEnabled() {
		return this.tiltEnabled;
	}

	public void setTiltEnabled(boolean tilt) {
		this.tiltEnabled = tilt;
	}

	public boolean getAutoHoverEnabled() {
		return this.autoHoverEnabled;
	}

	public void setAutoHoverEnabled(boolean hover) {
		this.autoHoverEnabled = hover;
	}

	public boolean getPhotoMode() {
		return this.photoMode;
	}

	public void setPhotoMode(boolean mode) {
		this.photoMode = mode;
	}

	public boolean getVideoMode() {
		return this.videoMode;
	}

	public void setVideoMode(boolean mode) {
		this.videoMode = mode;
	}

	public boolean getFlightLocked() {
		return this.flightLocked;
	}

	public void setFlightLocked(boolean locked) {
		this.flightLocked = locked;
	}
}
