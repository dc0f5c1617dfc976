/*
 * Fixed settings for this build, read straight from the public static fields: the product, which
 * device types may be recognised, where media is saved, and a long run of on/off switches and
 * numeric values. Only the static block does work; it fills LANGUAGE_CODES and sets
 * DEFAULT_COMMAND_SET once, when the class is initialised. devSupported is indexed by device type,
 * so its ten entries cover types 0 to 9, and a type of 10 or more throws
 * ArrayIndexOutOfBoundsException. Like the list, its entries can still be changed at run time.
 */
package com.telnotra;

import com.util.serial.SerialReceiveCommandSetType;

import java.util.ArrayList;

/**
 * Fixed build switches and default values.
 */
public class AppConfig {

    /** This build's product; callers compare it with == against DeviceModelNames. */
    public static final String productName = DeviceModelNames.Propel_HD_Video_WiFi;
    /**
     * Given the same value as productName, so code reading either field sees the same product in
     * this build.
     */
    public static final String productType = DeviceModelNames.Propel_HD_Video_WiFi;
    /** Device types 0..9 that WiFiDeviceRecognition may pick. */
    public static final boolean[] devSupported = { true, true, true, true, true, true, true, true, true, true };

    /**
     * A literal address, so turning it into an InetAddress needs no name lookup.
     */
    public static final String DRONE_DEFAULT_IP = "192.168.1.1";
    /**
     * A static final boolean set from a literal is a compile-time constant. javac copies its value
     * into every class that reads it and drops the branch it rules out, so after changing any
     * OPTION value every reader must be recompiled, not just this class.
     */
    public static final boolean OPTION_1 = false;
    public static final boolean OPTION_2 = false;
    public static final boolean OPTION_3 = true;
    public static final boolean OPTION_4 = false;
    public static final boolean OPTION_5 = true;
    public static final boolean OPTION_6 = true;
    public static final boolean OPTION_7 = false;
    public static final boolean OPTION_8 = false;
    public static final boolean OPTION_9 = false;
    public static final boolean OPTION_10 = true;
    public static final boolean OPTION_11 = false;
    public static final boolean OPTION_12 = false;
    public static final boolean OPTION_13 = false;
    public static final boolean OPTION_14 = false;
    public static final boolean OPTION_15 = false;
    /**
     * The int settings such as SETTING_3 and SETTING_1 are compile-time constants as well and are
     * copied into their readers the same way.
     */
    public static final int SETTING_3 = 3;
    public static final boolean OPTION_16 = false;
    /**
     * The value starts and ends with '/', so an appended file name needs no separator.
     * VIDEO_SAVE_DIR_ALT currently holds the same path.
     */
    public static final String VIDEO_SAVE_DIR = "/WiFiUFO/UFO_Video/";
    /**
     * Same form as VIDEO_SAVE_DIR and under the same parent folder, so photos and videos are saved
     * side by side.
     */
    public static final String PHOTO_SAVE_DIR = "/WiFiUFO/UFO_Photo/";
    /**
     * As a separate field it can point elsewhere without touching VIDEO_SAVE_DIR; only code that
     * reads this field follows such a change.
     */
    public static final String VIDEO_SAVE_DIR_ALT = "/WiFiUFO/UFO_Video/";
    public static final boolean OPTION_17 = false;
    public static final boolean OPTION_18 = true;
    public static final boolean OPTION_19 = false;
    public static final int SETTING_1 = 1;
    public static final boolean OPTION_20 = false;
    public static final boolean OPTION_21 = false;
    public static final boolean OPTION_22 = true;
    public static final boolean OPTION_23 = false;
    public static final boolean OPTION_24 = false;
    public static final boolean OPTION_25 = false;
    public static final boolean OPTION_26 = false;
    public static final boolean OPTION_27 = false;
    public static final boolean OPTION_28 = true;
    public static final boolean OPTION_29 = false;
    public static final boolean OPTION_30 = false;
    public static final boolean OPTION_31 = false;
    public static final boolean OPTION_32 = true;
    public static final boolean OPTION_33 = true;
    public static final boolean OPTION_34 = false;
    public static final boolean OPTION_35 = false;
    public static final boolean OPTION_36 = false;
    public static final boolean OPTION_37 = true;
    public static final boolean OPTION_38 = true;
    public static final boolean OPTION_39 = false;
    public static final boolean OPTION_40 = false;
    public static final boolean OPTION_41 = false;
    public static final boolean OPTION_42 = true;
    public static final boolean OPTION_43 = false;
    public static final boolean OPTION_44 = false;
    public static final boolean OPTION_45 = true;
    public static final boolean OPTION_46 = false;
    public static final boolean OPTION_47 = false;
    public static final boolean OPTION_48 = false;
    public static final boolean OPTION_49 = false;
    public static final boolean OPTION_50 = false;
    public static final boolean OPTION_51 = false;
    public static final boolean OPTION_52 = false;
    public static final boolean OPTION_53 = false;
    public static final boolean OPTION_54 = false;
    public static final boolean OPTION_55 = false;
    public static final boolean OPTION_56 = false;
    public static final boolean OPTION_57 = false;
    public static final boolean OPTION_58 = false;
    public static final boolean OPTION_59 = false;
    public static final boolean OPTION_60 = false;
    public static final boolean OPTION_61 = false;
    public static final boolean OPTION_62 = false;
    public static final boolean OPTION_63 = false;
    public static final boolean OPTION_64 = false;
    public static final boolean OPTION_65 = false;
    public static final boolean OPTION_66 = false;
    public static final boolean OPTION_67 = false;
    public static final boolean OPTION_68 = false;
    public static final boolean OPTION_69 = false;
    public static final boolean OPTION_70 = false;
    public static final boolean OPTION_71 = true;
    public static final boolean OPTION_72 = false;
    public static final boolean OPTION_73 = false;
    public static final boolean OPTION_74 = false;
    public static final boolean OPTION_75 = false;
    public static final boolean OPTION_76 = false;
    public final static int INVALID_VALUE = -1;  // minus means invalid
    public final static int MASK_VALUE = 0x44FFFFFF;
    public static final boolean OPTION_77 = false;
    public static final boolean OPTION_78 = false;
    public static final boolean OPTION_79 = false;
    public static final boolean OPTION_80 = false;
    public static final boolean OPTION_81 = false;
    public static final boolean OPTION_82 = false;
    public static final boolean OPTION_83 = false;
    public static final boolean OPTION_84 = false;
    public static final boolean OPTION_85 = false;
    public static final boolean OPTION_86 = false;
    public static final boolean OPTION_87 = false;
    public static final boolean OPTION_88 = false;
    public static final boolean OPTION_89 = false;
    public static final boolean OPTION_90 = false;
    public static final boolean OPTION_91 = false;
    public static final boolean OPTION_92 = false;
    public static final boolean OPTION_93 = false;
    public static final boolean OPTION_94 = false;
    /**
     * Declared long, so arithmetic that mixes it with int values is carried out in long.
     */
    public static final long POLL_INTERVAL = 70;
    public static final boolean OPTION_95 = false;
    public static final boolean OPTION_96 = false;
    public static final int ALPHA_MASK_COLOR = 0xFFFF0000;
    /**
     * 3000 ms is 3 seconds.
     */
    public static final int CONNECT_TIMEOUT_MS = 3000;
    public static final boolean OPTION_97 = false;
    public static final boolean OPTION_98 = false;
    public static final boolean OPTION_99 = false;
    public static final boolean OPTION_100 = false;
    public static final boolean OPTION_101 = false;
    public static final boolean OPTION_102 = false;
    public static final boolean OPTION_103 = false;
    public static final boolean OPTION_104 = false;
    /**
     * 160 x 128 is a 5:4 frame of 20480 pixels.
     */
    public static final int PREVIEW_WIDTH = 160;
    public static final int PREVIEW_HEIGHT= 128;
    public static final boolean OPTION_105 = true;
    public static final boolean OPTION_106 = false;
    public static final boolean OPTION_107 = false;
    public static final boolean OPTION_108 = false;
    public static final int RETRY_COUNT = 1;
    public static final boolean OPTION_109 = false;
    public static final boolean OPTION_110 = true;
    public static final boolean OPTION_111 = false;
    public static final boolean OPTION_112 = true;
    public static final boolean OPTION_113 = false;
    public static final boolean OPTION_114 = false;
    /**
     * final only fixes the reference. Any code can still add to or remove from this list.
     */
    public static final ArrayList<Integer> LANGUAGE_CODES = new ArrayList<Integer>();
    /**
     * This is a blank final, so the static block must assign it exactly once.
     */
    public static final SerialReceiveCommandSetType DEFAULT_COMMAND_SET;

    static {
        // The order matters: index 0 holds 1 and index 1 holds 0.
        LANGUAGE_CODES.add(1);
        // The block runs once, when the class is initialised. Reading a compile-time constant such
        // as OPTION_1 does not initialise the class, but touching LANGUAGE_CODES, devSupported or
        // DEFAULT_COMMAND_SET does, so those are filled before first use.
        LANGUAGE_CODES.add(0);
        DEFAULT_COMMAND_SET = SerialReceiveCommandSetType.REMOTE_CONTROLLER_TAKEPHOTO_RECORD;
    }
}
