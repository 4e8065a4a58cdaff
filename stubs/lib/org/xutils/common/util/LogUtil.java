/*
 * Stand-in for the log helper of xUtils3 (org.xutils), the HTTP request/callback library that the
 * app was built with (no registry serves it).
 */
package org.xutils.common.util;

import android.util.Log;

public class LogUtil {
    public static void e(String msg) {
        Log.e("x", msg);
    }
}
