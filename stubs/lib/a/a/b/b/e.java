/*
 * Stand-in for the log helper of the request/callback library that the app was built with
 * (obfuscated to a.a.*; no registry serves it).
 */
package a.a.b.b;

import android.util.Log;

public class e {
    public static void c(String msg) {
        Log.e("x", msg);
    }
}
