/*
 * Thin wrappers over android.util.Log that pass tag and message unchanged; log writes at verbose
 * level, the others at the level their names give.
 */
package com.sellania.tc.support;

import android.util.Log;

/**
 * Tagged log helpers of the app.
 */
public class AppLog {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
