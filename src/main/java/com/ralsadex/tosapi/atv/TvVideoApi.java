/*
 * Selects the active input source and reads it back, scales a video window to a rectangle, and
 * sets the AV sync timeout. Each of these is one native call on the shared instance, and no value
 * is cached in Java.
 */
package com.ralsadex.tosapi.atv;

import com.ralsadex.tosapi.model.VideoWindowRect;

/**
 * Singleton wrapper over the chip's input source and video window. getCurrentInputSource returns
 * the native source id (1 ATV, 2 DTV).
 */
public class TvVideoApi {

    private static TvVideoApi sInstance;

    /**
     * Lazily creates the instance. The lock is taken only while the field is still null.
     */
    public static TvVideoApi getInstance() {
        if (sInstance == null) {
            synchronized (TvVideoApi.class) {
                if (sInstance == null) {
                    sInstance = new TvVideoApi();
                }
            }
        }
        return sInstance;
    }

    public int getCurrentInputSource() {
        return getCurrentInputSource_native();
    }

    /**
     * The window index and the caller's rectangle object are handed to native code unchecked. The
     * method returns void, so it gives no result.
     */
    public void scaleVideoWindow(int window, VideoWindowRect rect) {
        scaleVideoWindow_native(window, rect);
    }

    public void setInputSource(int source, boolean extra) {
        setInputSource_native(source, extra);
    }

    public void setAvSyncTimeOut(int timeout) {
        setAvSyncTimeOut_native(timeout);
    }

    native private static int getCurrentInputSource_native();
    native private static void scaleVideoWindow_native(int window, VideoWindowRect rect);
    native private static void setInputSource_native(int source, boolean extra);
    native private static void setAvSyncTimeOut_native(int timeout);
}
