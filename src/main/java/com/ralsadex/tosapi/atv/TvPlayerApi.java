/*
 * Carries children mode, AV video input, input source names, last service type, location, signal
 * status and per-window video resolution between Java callers and native code. loadSystem is the
 * entry step: until the JNI library it loads is linked, calling any native method declared here
 * throws UnsatisfiedLinkError. After that, every getter and setter is a single native call with no
 * Java-side caching.
 */
package com.ralsadex.tosapi.atv;

import com.ralsadex.tosapi.model.VideoResolution;

import tvos.tv.TUtils;

/**
 * Singleton wrapper over the chip's player and input settings. loadSystem loads and starts the
 * middleware library, before any other native call. Each other method returns the native result
 * unchanged.
 */
public class TvPlayerApi {

    private static final String TAG = "TvPlayerApi";
    private static TvPlayerApi sInstance;

    /**
     * Lazily builds the single instance. The double null check takes the class lock only while the
     * instance is still missing.
     */
    public static TvPlayerApi getInstance() {
        if (sInstance == null) {
            synchronized (TvPlayerApi.class) {
                if (sInstance == null) {
                    sInstance = new TvPlayerApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * System.loadLibrary maps the base name to the platform file name and throws
     * UnsatisfiedLinkError if the library cannot be found. In that case loadSystem_native never
     * runs. The native start status is only logged, not returned, so callers cannot branch on it.
     */
    public void loadSystem() {
        System.loadLibrary("com_ralsadex_tv_jni");
        int ret = loadSystem_native();
        TUtils.logd(TAG, "loadSystem: " + ret);
    }

    public void enableSignalForChildrenMode(boolean enable) {
        enableSignalForChildrenMode_native(enable);
    }

    public int getAvVideoInput() {
        return getAvVideoInput_native();
    }

    public boolean getChildrenMode() {
        return getChildrenMode_native();
    }

    /**
     * The source name comes back as an int code, not a String.
     */
    public int getInputSourceName(int source) {
        return getInputSourceName_native(source);
    }

    public int getLastServiceType() {
        return getLastServiceType_native();
    }

    public int getLocation() {
        return getLocation_native();
    }

    public int getSignalStatus() {
        return getSignalStatus_native();
    }

    public boolean getSupportChildrenMode() {
        return getSupportChildrenMode_native();
    }

    /**
     * The VideoResolution object is built by native code for the given window index. Java does not
     * check it for null.
     */
    public VideoResolution getVideoResolution(int window) {
        return getVideoResolution_native(window);
    }

    /**
     * The insert state comes back as an int rather than a boolean, so callers must interpret the
     * native value.
     */
    public int isInsert(int source) {
        return isInsert_native(source);
    }

    public void setAvVideoInput(int input) {
        setAvVideoInput_native(input);
    }

    public void setChildrenMode(boolean enable) {
        setChildrenMode_native(enable);
    }

    public void setInputSourceName(int source, int name) {
        setInputSourceName_native(source, name);
    }

    public void setLastServiceType(int type) {
        setLastServiceType_native(type);
    }

    public void setLocation(int location) {
        setLocation_native(location);
    }

    native private static void enableSignalForChildrenMode_native(boolean enable);
    native private static int getAvVideoInput_native();
    native private static boolean getChildrenMode_native();
    native private static int getInputSourceName_native(int source);
    native private static int getLastServiceType_native();
    native private static int getLocation_native();
    native private static int getSignalStatus_native();
    native private static boolean getSupportChildrenMode_native();
    native private static VideoResolution getVideoResolution_native(int window);
    native private static int isInsert_native(int source);
    native private static void setAvVideoInput_native(int input);
    native private static void setChildrenMode_native(boolean enable);
    native private static void setInputSourceName_native(int source, int name);
    native private static void setLastServiceType_native(int type);
    native private static void setLocation_native(int location);
    native private static int loadSystem_native();
}
