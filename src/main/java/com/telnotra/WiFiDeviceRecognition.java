/*
 * Works out which kind of module the phone's Wi-Fi connects to and builds the matching
 * WiFiHandler. detectDevType maps the gateway address and SSID to a type from -1 to 9.
 * getWiFiHandler stores that type in the shared static currentDevType and builds a handler only
 * when AppConfig.devSupported allows the type; recognize stores the type without building a
 * handler. getCurrentDevType reads the stored type and disconnect resets it to -1, so its value is
 * whatever the last of these calls left.
 */
package com.telnotra;

import android.content.Context;
import android.util.Log;

import com.util.AnykaWiFiHandler;
import com.util.GenericWiFiHandler;
import com.util.MjxWiFiHandler;
import com.util.UdpWiFiHandler;
import com.util.W60KWiFiHandler;
import com.util.W60WiFiHandler;
import com.util.W90WiFiHandler;
import com.util.WiFiHandler;
import com.util.WiFiHandlerBWDev;

public class WiFiDeviceRecognition {
    /**
     * Holds the same array object that AppConfig.devSupported held when this class was
     * initialized. Changes to its elements are seen here, but a later reassignment of that field
     * is not. Its length also limits which types can be used.
     */
    private static final boolean[] devAvailable = AppConfig.devSupported;

    private static int currentDevType = -1; //当前设备类型


    public static WiFiHandler getWiFiHandler(Context mContext, String gwHost,
                                             String strSSID) {

        WiFiHandler handler = null;
        currentDevType = -1;

        currentDevType = detectDevType(gwHost, strSSID);

        // An unsupported or out-of-range type leaves handler null, yet currentDevType still keeps
        // the detected type.
        if (currentDevType >= 0 && currentDevType < devAvailable.length && devAvailable[currentDevType]) {
            switch (currentDevType) {
                case 0:
                    // For type 0, the listed products get W60WiFiHandler with 2 and all other
                    // products get it with 0. These == checks match productName values that are
                    // the same interned constants.
                    handler = (AppConfig.productName == "GX_UFO" || AppConfig.productName == "GX_WIFIUFO"
                            || AppConfig.productName == "PNJ_DRONE" || AppConfig.productName == "LRP_UFO"
                            || (AppConfig.productName == "EXPLORATION_UFO") || AppConfig.productName == "ANYKA_WIFI_CAM"
                            || (AppConfig.productName == "HD_UFO") || (AppConfig.productName == "JAMARA_F1_X")
                            || AppConfig.productName == "HQ_FPV" || AppConfig.productName == "HISKY_FPV" || AppConfig.productName == "ESCALADE"
                            || AppConfig.productName == "MINI_ORION" || AppConfig.productName == "SJ_RC") ?
                            new W60WiFiHandler(mContext, 2) :
                            new W60WiFiHandler(mContext, 0);
                    break;
                case 1:
                    // Types 1 and 2 use a fixed host equal to the gateway that selected them, with
                    // the same two ports.
                    handler = new GenericWiFiHandler(mContext, "192.168.10.99", "7060", "60034", 1);
                    break;
                case 2:
                    handler = new GenericWiFiHandler(mContext, "192.168.10.123", "7060", "60034", 1);
                    break;
                case 3: {
                    handler = (AppConfig.productName == "GX_WIFIUFO") ?
                            new W60WiFiHandler(mContext, 2) : new W60WiFiHandler(mContext, 0);
                    break;
                }
                case 4:
                {
                    // Only this case uses the gateway passed in as its host.
                    handler = new MjxWiFiHandler(mContext, gwHost, "80", "0", 0);
                    break;
                }
                case 5:
                    handler = new AnykaWiFiHandler(mContext, 2);
                    break;

                case 6:
                    handler = new UdpWiFiHandler(mContext, "192.168.4.1", "8033", 0);
                    break;

                case 7:
                    handler = new WiFiHandlerBWDev(mContext, 0);
                    break;

                case 8:
                    handler = new W90WiFiHandler(mContext, 0);
                    break;

                case 9:
                    handler = new W60KWiFiHandler(mContext, 0);
                    break;

            }
        }

        return handler;
    }

    //描述：识别灌输硬件模块类型
    // picks the device type from the gateway address and the SSID
    private static int detectDevType(String gwHost, String strSSID)
    {
        int devType = -1; // no available type

        // A null or empty SSID gives -1 without reading gwHost; otherwise gwHost must not be null.
        // Each test is a substring match, and the first match wins.
        if (strSSID != null && !strSSID.equals("")) {
            if (gwHost.indexOf("192.168.10.123") != -1) {
                devType = 2;
            } else if (gwHost.indexOf("192.168.10.99") != -1) {
                devType = 1;
            } else if (gwHost.indexOf("172.16.10.1") != -1) {
                // Any of these substrings anywhere in the lowercased SSID picks 3; for example,
                // PulseCam contains ls. Otherwise this gateway gives 0.
                if (strSSID.toLowerCase().indexOf("cx") != -1 || strSSID.toLowerCase().indexOf("x-spy") != -1 || strSSID.toLowerCase().indexOf("spyforce") != -1
                        || strSSID.toLowerCase().indexOf("ls") != -1 || strSSID.toLowerCase().indexOf("smartfly") != -1) {
                    devType = 3;
                } else {
                    devType = 0;
                }
            } else if (gwHost.indexOf("192.168.1.1") != -1 && strSSID.toLowerCase().indexOf("mjx") != -1) {
                devType = 4;
            } else if (gwHost.indexOf("192.168.0.1") != -1) {
                devType = 5;
            } else if (gwHost.indexOf("192.168.4.1") != -1) {
                devType = 6;
            } else if (gwHost.indexOf("192.168.1.1") != -1) {
                devType = 7;
            } else if (gwHost.indexOf("172.17.10.1") != -1) {
                devType = 8;
            } else if (gwHost.indexOf("172.18.10.1") != -1) {
                devType = 9;
            }
        }

        return devType;
    }

    /**
     * Records the type of the network the phone is on, without building its handler, so a screen
     * can show its device's buttons before it starts listening.
     */
    public static void recognize(String gwHost, String strSSID) {
        currentDevType = detectDevType(gwHost, strSSID);
    }

    /**
     * @return 获取当前设备类型
     */
    public static int getCurrentDevType() {
        return currentDevType;
    }

    public static void disconnect() {
        Log.e("", "disconnect()");
        currentDevType = -1; //取消当前的选择的设备
    }

    /**
     * The range is checked first, so -1 or an index past the end of the array returns false
     * instead of throwing.
     */
    public static boolean isDevAvailable(int devType) {
        if (devType < 0 || devType >= devAvailable.length)
            return false;
        return devAvailable[devType];
    }
}
