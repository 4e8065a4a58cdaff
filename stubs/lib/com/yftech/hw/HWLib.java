/*
 * Stand-in for the vendor hardware library of one box model: a() gives the box's serial number,
 * here the system property ro.serialno.
 */
package com.yftech.hw;

import android.os.SystemProperties;

public class HWLib {
    public static String a() {
        return SystemProperties.get("ro.serialno", "");
    }
}
