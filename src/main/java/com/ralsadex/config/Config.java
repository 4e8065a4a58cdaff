/*
 * Keeps a process-wide area that loadConfigArea sets from a system property read through
 * PropertyApi and that getConfigArea returns. Call loadConfigArea first: until then, getConfigArea
 * reports the initial EN_TCL_CN.
 */
package com.ralsadex.config;

import com.ralsadex.tosapi.utility.PropertyApi;

import tvos.tv.TUtils;

public class Config {
	public static final String TAG = "Config";
	public static final int PROJECT_NONE = 0;
    public static final int PROJECT_AMLOGIC = 1;
    public static final int PROJECT_REALTEK = 2;
	public static final int PROJECT_MTK = 3;
	public static final int PROJECT_MSTAR = 4;
	public static final int PROJECT_NT667_AU = 5;
	public static final int PROJECT_NT667_CN = 6;
	/**
	 * loadConfigArea recognises these property values, mapping 0, 1 and 2 to the CN, EN and AU
	 * areas.
	 */
	private final static int PROJECT_CN = 0;
	private final static int PROJECT_EN = 1;
	private final static int PROJECT_AU = 2;

	private static int projectType = PROJECT_NONE;
	private static Area area = Area.EN_TCL_CN;

	public enum Area {
		EN_TCL_CN,
		EN_TCL_EN,
		EN_TCL_AU;
	}
	
	public static Area getConfigArea() {
		TUtils.logd(TAG, "getConfigArea:" + area);
		return area;
	}
	
	/**
	 * Reads the area from the system property ro.sita.common.COMMON.AREA,
	 * falling back to EN_TCL_CN when it is missing or not a number.
	 */
	public static void loadConfigArea() {
		// The value starts at "0", so if no PropertyApi instance is available it parses to the CN
		// area.
		String temp = "0";
		PropertyApi papi = PropertyApi.getInstance();
		if (papi != null) {
			temp = papi.get("ro.sita.common.COMMON.AREA", "0");
		}
		if (temp == null || temp.isEmpty()) {
			TUtils.logd(TAG, "loadConfigArea is null!");
			area = Area.EN_TCL_CN;
		} else {
			try {
				switch (Integer.parseInt(temp)) {
				case PROJECT_CN:
					area = Area.EN_TCL_CN;
					break;

				case PROJECT_EN:
					area = Area.EN_TCL_EN;
					break;

				case PROJECT_AU:
					area = Area.EN_TCL_AU;
					break;
				// Any other number, such as 7, leaves area at whatever it held before this call.
				default :
					break;
				}
			} catch (Exception e) {
				TUtils.logd(TAG, "loadConfigArea exception!!");
				area = Area.EN_TCL_CN;
				e.printStackTrace();
			}
			TUtils.logd(TAG, "loadConfigArea:" + area);
		}
	}

}
