package tvos.tv;

import android.util.Log;

/**
 * Logging and value helpers of the TV side.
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

    /**
     * The enum constant with the given ordinal, or null when the chip's value is out of range.
     */
    static <E> E valueAt(E[] values, int ordinal) {
        return (ordinal >= 0 && ordinal < values.length) ? values[ordinal] : null;
    }
}
