/*
 * Implements WiFiHandler's Wi-Fi settings through static gxSelectUFOActivity calls keyed by
 * userID, writing a value and then reading it back to decide success. Subclasses share the static
 * callback slot for decoded frames.
 */
package com.util;

import com.milerix.gxSelectUFOActivity;

public abstract class WiFiHandlerFH extends WiFiHandler {
    public WiFiHandlerFH(int videotransporttype) {
        super(videotransporttype);
    }

    public static final String VIDEO_DIR = "/WiFiUFO/UFO_Video/";

    /**
     * Receivers get either one buffer, three buffers, or a frame width and height.
     */
    public static interface YUVDataCallBackInterface{
        public void update(byte data[]);
        public void update(byte data[],byte data1[],byte data2[]);
        public void update(int width, int height);
    }

    /** Where the device's decoded frames go (the eye view's renderer). */
    public static YUVDataCallBackInterface yuvDataCallBack;

    /**
     * Appends the last three MAC octets without separators, so "00:11:22:33:44:55" gives
     * ssid + "334455". The MAC needs at least 17 characters or substring throws.
     */
    @Override
    public boolean setSsid(String ssid) {
    	String macStr = gxSelectUFOActivity.getMACAddress(gxSelectUFOActivity.userID);
    	// With no MAC, the rename is skipped, but the result still comes from reading the SSID
    	// back.
    	if(macStr != null){
    		String newName = "";
    		newName = ssid+ macStr.substring(9, 11)
	                    +macStr.substring(12, 14)
	                    +macStr.substring(15, 17);
    		if(gxSelectUFOActivity.setWifiSSID(gxSelectUFOActivity.userID, newName) != true)
    		{
    			return  false;
    		}
    	}

    	String WiFiName = gxSelectUFOActivity.getWifiSSID(gxSelectUFOActivity.userID);

    	// Success only needs the reported SSID to contain the requested one, since the MAC suffix
    	// makes the two differ.
    	if((WiFiName != null)&&(WiFiName.contains(ssid))){
    		return true;
    	}
        return false;
    }

    @Override
    public boolean setWifiConfig(String ssid, int channel,String pass) {
        //设置ssid和密码
        //设置通道
    	String macStr = gxSelectUFOActivity.getMACAddress(gxSelectUFOActivity.userID);
    	if(macStr != null){
    		String newName = "";
    		newName = ssid + macStr.substring(9, 11)
    	                    +macStr.substring(12, 14)
    	                    +macStr.substring(15, 17);
    		// The result of this call is not checked; success is judged below by reading the SSID
    		// and channel back.
    		gxSelectUFOActivity.setWiFiConfig2(gxSelectUFOActivity.userID, newName, channel, pass);
    	}
    	String WiFiName = gxSelectUFOActivity.getWifiSSID(gxSelectUFOActivity.userID);
    	int curr_channel = gxSelectUFOActivity.getChannel(gxSelectUFOActivity.userID);

        // Both conditions must hold: the SSID must contain ssid, and the requested channel must
        // now be reported.
        if ((WiFiName != null) && (WiFiName.contains(ssid)) && (channel==curr_channel)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setChannel(int channel) {
    	gxSelectUFOActivity.setChannel(gxSelectUFOActivity.userID, channel);
    	int curr_channel = gxSelectUFOActivity.getChannel(gxSelectUFOActivity.userID);
    	// Returns true only when the channel read back equals the one just set.
    	if(channel == curr_channel){
    		return true;
    	}
        return false;
    }
}
