/*
 * Packs the shared output data into an eight-byte frame: header, roll, pitch, throttle, yaw, a
 * flags byte, a checksum and a trailer. It builds the flags one bit at a time from six booleans
 * and lets the channel array pin roll or pitch to 1 or 255.
 */
package com.util.serial;

public class SerialOutputDataProtocolUtilCustom extends SerialOutputDataProtocolUtil
{
    /**
     * Needs non-null data whose channel array has at least four entries, or it throws; otherwise
     * it returns a new array.
     */
    public static byte[] dataFormat(final SerialOutputData data) {
        final boolean wifiConnected = data.getWifiConnected();
        final boolean cameraReady = data.getCameraReady();
        final boolean sensorReady = data.getSensorReady();
        final boolean calibrated = data.getCalibrated();
        final boolean batteryLow = data.getBatteryLow();
        final int throttle = data.getThrottleValue();
        final int yaw = data.getYawValue();
        int roll = data.getRollValue();
        int pitch = data.getPitchValue();
        final boolean[] channels = data.getChannelStates();
        final byte[] array = new byte[8];
        // Each step ORs one bit onto the previous result, so with only wifiConnected and
        // batteryLow set the flags are 0x02 | 0x80 = 0x82. Bits 0x01 and 0x20 always stay clear.
        int flagsWifi = 0;
        if (wifiConnected) {
            flagsWifi = 2;
        }
        int flagsCamera = flagsWifi;
        if (cameraReady) {
            flagsCamera = (flagsWifi | 0x4);
        }
        int flagsSensor = flagsCamera;
        if (sensorReady) {
            flagsSensor = (flagsCamera | 0x8);
        }
        int flagsCalibrated = flagsSensor;
        if (calibrated) {
            flagsCalibrated = (flagsSensor | 0x10);
        }
        int flagsHover = flagsCalibrated;
        if (data.getAutoHoverEnabled()) {
            flagsHover = (flagsCalibrated | 0x40);
        }
        int flags = flagsHover;
        if (batteryLow) {
            flags = (flagsHover | 0x80);
        }
        int rollMin = roll;
        if (channels[0]) {
            rollMin = 1;
        }
        // channels[1] is tested after channels[0], so when both are set roll becomes 255, not 1.
        int rollOut;
        if (channels[1]) {
            rollOut = 255;
        }
        else {
            rollOut = rollMin;
        }
        int pitchMax = pitch;
        if (channels[2]) {
            pitchMax = 255;
        }
        // In the same way, channels[3] wins over channels[2] and sets pitch to 1.
        int pitchOut = pitchMax;
        if (channels[3]) {
            pitchOut = 1;
        }
        roll = rollOut;
        pitch = pitchOut;
        // 0x66 header, xor checksum over bytes 1..5, 0x99 trailer
        array[0] = 102;
        array[1] = (byte)roll;
        array[2] = (byte)pitch;
        array[3] = (byte)(throttle & 0xFF);
        array[4] = (byte)yaw;
        array[5] = (byte)flags;
        // Example: roll 0x80, pitch 0x80, throttle 0, yaw 0x80 and flags 0x02 give
        // 0x80^0x80^0x00^0x80^0x02 = 0x82.
        array[6] = (byte)((array[1] ^ array[2] ^ array[3] ^ array[4] ^ array[5]) & 0xFF);
        array[7] = -103;
        return array;
    }
}
