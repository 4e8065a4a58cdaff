/*
 * Gives the program one shared Tuner, created on the first getInstance call, whose two methods
 * pass straight through to native code. getTuner returns the native value, and setTuner returns
 * whatever the native call reports for the requested type.
 */
package com.ralsadex.tosapi.dtv;

/**
 * Singleton wrapper over the chip's DTV tuner type: 0 DVB-C, 1 DTMB, 2 DVB-T, 3 ATSC, 4 DVB-T2.
 */
public class Tuner {

    private static Tuner sInstance;

    public static Tuner getInstance() {
        if (sInstance == null) {
            synchronized (Tuner.class) {
                if (sInstance == null) {
                    sInstance = new Tuner();
                }
            }
        }
        return sInstance;
    }

    public int getTuner() {
        return getTuner_native();
    }

    public int setTuner(int tunerType) {
        return setTuner_native(tunerType);
    }

    native private static int getTuner_native();
    native private static int setTuner_native(int tunerType);
}
