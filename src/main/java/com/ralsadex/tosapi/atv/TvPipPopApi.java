/*
 * Lets callers switch picture-in-picture on with a main and a sub source, switch it off, and ask
 * whether it is on. Each query goes straight to native code because no state is kept in Java.
 */
package com.ralsadex.tosapi.atv;

/**
 * Singleton wrapper over the chip's picture-in-picture. Each method returns the native status
 * unchanged.
 */
public class TvPipPopApi {

    private static TvPipPopApi sInstance;

    /**
     * Creates the instance lazily. The lock and the second null check keep two racing first
     * callers from each building one.
     */
    public static TvPipPopApi getInstance() {
        if (sInstance == null) {
            synchronized (TvPipPopApi.class) {
                if (sInstance == null) {
                    sInstance = new TvPipPopApi();
                }
            }
        }
        return sInstance;
    }

    public int disablePip() {
        return disablePip_native();
    }

    /**
     * The six ints reach native code in the same order, with no range or consistency check in
     * Java.
     */
    public int enablePipTv(int mainSrc, int subSrc, int srcType, int view, int pos, int packetId) {
        return enablePipTv_native(mainSrc, subSrc, srcType, view, pos, packetId);
    }

    public int getPipModeEnabled() {
        return getPipModeEnabled_native();
    }

    native private static int disablePip_native();
    native private static int enablePipTv_native(int mainSrc, int subSrc, int srcType, int view, int pos, int packetId);
    native private static int getPipModeEnabled_native();
}
