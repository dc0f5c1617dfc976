/*
 * Holds the product-name strings that AppConfig.productName is compared with, plus several groups
 * of small int constants. Each string constant equals its own field name. Because they are
 * compile-time constants they are interned, so the == comparisons against productName in other
 * classes match when productName holds one of these constants or the same literal.
 */
package com.telnotra;

/**
 * Product name and device type constants.
 */
public class DeviceModelNames {
    public static final String TW_UFO = "TW_UFO";
    public static final String TOYLIBRC = "TOYLIBRC";
    public static final String ABE_UFO = "ABE_UFO";
    public static final String E_DRONE = "E_DRONE";
    public static final String HD_UFO = "HD_UFO";
    public static final String CX_10WIFI = "CX_10WIFI";
    public static final String JAMARA_F1_X = "JAMARA_F1_X";

    public static final String JJRC_UFO = "JJRC_UFO";
    public static final String VIVITAR_UFO = "VIVITAR_UFO";
    /**
     * Together with FLT_UFO, this decides whether AlbumSelectActivity registers its Wi-Fi
     * receiver.
     */
    public static final String CX_36 = "CX_36";
    public static final String HQ_FPV = "HQ_FPV";
    public static final String TRND_LABS = "TRND_LABS";

    public static final String CX_37 = "CX_37";
    public static final String HISKY_FPV = "HISKY_FPV";
    public static final String CX_10D = "CX_10D";

    public static final String XINXUN_FPV = "XINXUN_FPV";
    public static final String GX_SETTING = "GX_SETTING";
    public static final String JET_JAT_LIVE_W = "JET_JAT_LIVE_W";
    public static final String NERF_DRONE = "NERF_DRONE";
    public static final String ESCALADE = "ESCALADE";
    /**
     * Together with EXPLORATION_UFO, this swaps in a different back icon in AlbumSelectActivity.
     * It is also one of the products that get W60WiFiHandler argument 2 for device type 0.
     */
    public static final String MINI_ORION = "MINI_ORION";

    public static final String HIMOTO = "HIMOTO";
    public static final String DARK_CAVALIER = "DARK_CAVALIER";
    public static final String QIMMIQ = "QIMMIQ";
    public static final String HYBRID = "HYBRID";
    public static final String VISOR_VR = "VISOR_VR";

    public static final String GX_UFO = "GX_UFO";
    /**
     * STATE_n and MODE_n each equal n, and STATE_7 and MODE_7 share the value 7. An int alone
     * therefore does not show which group it came from.
     */
    public static final int STATE_7 = 7;
    public static final int STATE_8 = 8;
    public static final int STATE_9 = 9;
    public static final int STATE_10 = 10;

    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public static final int MODE_4 = 4;
    public static final int MODE_5 = 5;
    public static final int MODE_6 = 6;
    public static final int MODE_7 = 7;
    public static final int MODE_8 = 8;

    /**
     * One of the products that get W60WiFiHandler argument 2 when the detected device type is 0.
     */
    public static final String ANYKA_WIFI_CAM = "ANYKA_WIFI_CAM";

    public static final String ABE_720P_UFO = "ABE_720P_UFO";
    public static final String IND_FLY = "IND_FLY";

    public static final String MDL = "MDL";

    public static final String JET_JAT_ULTRA = "JET_JAT_ULTRA";

    public static final String BP_TECH = "BP_TECH";

    public static final String XINAO_UFO = "XINAO_UFO";

    public static final String YXIANG_WIFI = "YXIANG_WIFI";

    public static final String XK_INNOVATE = "XK_INNOVATE";

    public static final String WL_FPV = "WL_FPV";

    public static final String GX_FPV = "GX_FPV";


    public static final String YDL_UFO = "YDL_UFO";
    public static final String PI_5000 = "PI_5000";
    public static final String CAM_FPV = "CAM_FPV";
    public static final String CX_17DS = "CX_17DS";
    public static final String AVIER_ELITE_DRONE = "AVIER_ELITE_DRONE";
    public static final String CX_70WIFI = "CX_70WIFI";
    public static final String Propel_HD_Video_WiFi = "Propel_HD_Video_WiFi";


    /**
     * NO_DEV_TYPE is -1 and DEV_TYPE_n equals n, matching the -1 and 0 to 6 that
     * WiFiDeviceRecognition produces. That class also yields types 7 to 9, which have no constant
     * here.
     */
    public static final int NO_DEV_TYPE = -1;        // no wifi_rc device type
    public static final int DEV_TYPE_0 = 0;
    public static final int DEV_TYPE_1 = 1;
    public static final int DEV_TYPE_2 = 2;
    public static final int DEV_TYPE_3 = 3;
    public static final int DEV_TYPE_4 = 4;
    public static final int DEV_TYPE_5 = 5;

    public static final int DEV_TYPE_6 = 6;

    public static final String CX_WiFiUFO = "CX_WiFiUFO";
    public static final String REVELL_X_SPY = "REVELL_X_SPY";
    public static final String FLT_UFO = "FLT_UFO";
    public static final String LS_UFO = "LS_UFO";
    public static final String SPYFORCE1 = "SPYFORCE1";
    public static final String SKYLINE = "SKYLINE";
    public static final String RASTAR_WIFIUFO = "RASTAR_WIFIUFO";
    public static final String SMARTFLY = "SMARTFLY";
    /**
     * The only product that gets W60WiFiHandler argument 2 for device type 3 as well as for type
     * 0.
     */
    public static final String GX_WIFIUFO = "GX_WIFIUFO";
    public static final String KY_UFO = "KY_UFO";
    public static final String GD_WIFIUFO = "GD_WIFIUFO";
    public static final String SM_UFO = "SM_UFO";
    public static final String RC_LEADING = "RC_LEADING";
    /**
     * PNJ_DRONE and PNJ_FLY get a different window background in AlbumSelectActivity. PNJ_DRONE
     * also gets W60WiFiHandler argument 2 for device type 0.
     */
    public static final String PNJ_DRONE = "PNJ_DRONE";
    public static final String HX_UFO = "HX_UFO";
    public static final String SJ_RC = "SJ_RC";
    public static final String PNJ_FLY = "PNJ_FLY";
    public static final String SWIFT_STREAM = "SWIFT_STREAM";
    public static final String QUAD_COPTER = "QUAD_COPTER";
    public static final String GX_SD_UFO = "GX_SD_UFO";

    public static final String POLAROID_DRONE = "POLAROID_DRONE";
    public static final String MERLIN_UFO = "MERLIN_UFO";
    /**
     * Together with MINI_ORION, this swaps in a different back icon in AlbumSelectActivity.
     */
    public static final String EXPLORATION_UFO = "EXPLORATION_UFO";
    public static final String AEROWING = "AEROWING";
    public static final String LRP_UFO = "LRP_UFO";
}
