package com.util.serial;

/**
 * Base of the control frame formatters. The formatter in use is
 * SerialOutputDataProtocolUtilCustom, whose static dataFormat packs SerialOutputData.
 */
public class SerialOutputDataProtocolUtil {
}
