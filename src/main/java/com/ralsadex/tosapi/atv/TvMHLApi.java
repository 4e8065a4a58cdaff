/*
 * Forwards MHL port status, CBUS status, remote-key processing and the auto-switch flag to static
 * native functions through one lazily created instance. Nothing is cached in Java, so each getter
 * reads the current native value.
 */
package com.ralsadex.tosapi.atv;

/**
 * Singleton wrapper over the chip's MHL port. Each method returns the native status unchanged.
 */
public class TvMHLApi {

    private static TvMHLApi sInstance;

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops a second
     * thread that passed the outer check from creating another instance.
     */
    public static TvMHLApi getInstance() {
        if (sInstance == null) {
            synchronized (TvMHLApi.class) {
                if (sInstance == null) {
                    sInstance = new TvMHLApi();
                }
            }
        }
        return sInstance;
    }

    public int CbusStatus() {
        return CbusStatus_native();
    }

    public int IRKeyProcess(int keyCode, boolean intercepted) {
        return IRKeyProcess_native(keyCode, intercepted);
    }

    public int IsMhlPortInUse() {
        return IsMhlPortInUse_native();
    }

    public int getAutoSwitch() {
        return getAutoSwitch_native();
    }

    public int setAutoSwitch(boolean enabled) {
        return setAutoSwitch_native(enabled);
    }

    native private static int CbusStatus_native();
    native private static int IRKeyProcess_native(int keyCode, boolean intercepted);
    native private static int IsMhlPortInUse_native();
    native private static int getAutoSwitch_native();
    native private static int setAutoSwitch_native(boolean enabled);
}
