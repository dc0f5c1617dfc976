package com.lib.res.values.attrs;

import com.guanxu.technology.ppl_hd_drone.R;

/**
 * Styleable attribute arrays of the library views (values/attrs_util.xml).
 */
public final class Styleable {
	/**
	 * gx_Rudder: index 0, pageIndex, is its layout mode.
	 */
	public static final int[] PageIndex = R.styleable.PageIndex;
}
