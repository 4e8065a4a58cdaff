package tvos.tv;

import android.util.Log;

/**
 * Logging helpers of the TV side.
 */
public final class TUtils {

    private static boolean debugEnabled = true;

    private TUtils() {
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void logd(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void loge(String tag, String msg) {
        Log.e(tag, msg);
    }
}
