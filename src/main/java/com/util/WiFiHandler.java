/*
 * Base class for a Wi-Fi device handler. Subclasses must supply byte writing, open and close,
 * photo taking, the control link, and video and recording control. Every other operation has a
 * default body that mostly returns true or a fixed value. State and mode codes are plain int
 * constants. The SD status recorded at startup is a static shared by all handlers and starts as
 * STATE_ERROR.
 */
package com.util;

/**
 * Wi-Fi处理基类
 */
public abstract class WiFiHandler {
    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_BUSY = 3;
    public static final int STATE_ERROR = 4;

    public static final int MODE_PHOTO = 1;
    public static final int MODE_VIDEO = 2;
    public static final int MODE_BURST = 3;

    /**
     * Both paths start and end with a slash, so they can be placed between a root directory and a
     * file name.
     */
    public static final String VIDEO_PATH = "/WiFiUFO/UFO_Video/";
    public static final String PHOTO_PATH = "/WiFiUFO/UFO_Photo/";

    public enum SDState {
        SD_READY,
        SD_FORMATTING,
        SD_NO_READY
    }

    /**
     * Static, so one value is shared by every handler instance whatever its type.
     */
    public static int initSDStatus = STATE_ERROR;

    private boolean twoScreenPlay = false;

    public int type;

    public WiFiHandler(int type) {
        this.type = type;
    }

    public boolean isAvailable() {
        return true;
    }

    public void reset() {

    }

    public boolean takeDevicePhoto() {
        return true;
    }

    public static void setInitSDStatus(int state) {
        initSDStatus = state;
    }

    public static int getInitSDStatus() {
        return initSDStatus;
    }

    /**
     * 2 when the device has an SD card, 4 (the default) when not.
     */
    public int getSdStatus() {
        // The base returns the same number as STATE_ERROR.
        return 4;
    }

    public boolean startSdFormat() {
        return true;
    }

    public boolean stopSdFormat() {
        return true;
    }

    public boolean setSsid(String ssid) {
        return true;
    }

    public boolean setWifiConfig(String ssid, int channel, String password) {
        return true;
    }

    public boolean setChannel(int channel) {
        return true;
    }

    /**
     * originalRatio is ignored here; only the two-screen flag is kept.
     */
    public void setTwoScreen(boolean twoScreenPlay, boolean originalRatio) {
        this.twoScreenPlay = twoScreenPlay;
    }

    public boolean isTwoScreen() {
        return twoScreenPlay;
    }

    public void reverseVideo() {

    }

    public boolean isBusy() {
        return false;
    }

    public int getSdFormatState() {
        return 3;
    }

    public int getFrameRate() {
        // The base returns -1 rather than a real rate.
        return -1;
    }

    /**
     * The abstract methods below have no default, so each concrete handler must implement them.
     * Their Object parameters are untyped, and each subclass decides what to expect.
     */
    public abstract void writeBytes(byte[] buf);
    public abstract boolean open(Object obj);
    public abstract boolean takePhoto(Object obj, String path);
    public abstract void close(Object obj);
    public abstract void startDeviceRecording();
    public abstract void openControlLink(Object obj);
    public abstract void stopDeviceRecording();
    public abstract void startVideo(Object obj);
    public abstract void stopVideo(Object obj);
    public abstract boolean isDeviceRecording();
}
