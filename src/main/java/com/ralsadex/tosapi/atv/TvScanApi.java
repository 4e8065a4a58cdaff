/*
 * Runs ATV and DTV channel scans, ATV fine tuning and ATV program save, replace or cancel through
 * native calls. The class also holds the DtvScanParams object that callers share. The DTV start,
 * pause and resume methods take their parameters as an argument instead of reading the field, so
 * native code sees whichever object the caller passes.
 */
package com.ralsadex.tosapi.atv;

import com.ralsadex.tosapi.model.DtvScanParams;

/**
 * Singleton wrapper over the chip's channel scan. The DTV scan parameters are kept here: DtvScanner
 * and TvScanProxy read and change the one object getDtvScanParams returns. Scan starts, pause and
 * resume give a positive value on success.
 */
public class TvScanApi {

    private static TvScanApi sInstance;

    /**
     * Created on first use. The second null check inside the lock prevents a duplicate instance
     * when two threads race past the first check.
     */
    public static TvScanApi getInstance() {
        if (sInstance == null) {
            synchronized (TvScanApi.class) {
                if (sInstance == null) {
                    sInstance = new TvScanApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * Built together with the instance, so getDtvScanParams returns a non-null object unless
     * setDtvScanParams later stores null.
     */
    private DtvScanParams mDtvScanParams = new DtvScanParams();

    /**
     * Returns the stored object itself, so changes made through it stay visible to every later
     * caller of this getter.
     */
    public DtvScanParams getDtvScanParams() {
        return mDtvScanParams;
    }

    /**
     * Replaces the shared object. A caller still holding the old reference keeps changing an
     * object this class no longer returns.
     */
    public void setDtvScanParams(DtvScanParams params) {
        mDtvScanParams = params;
    }

    public boolean atvCancelSaveProgram() {
        return atvCancelSaveProgram_native();
    }

    public boolean atvReplaceProgram() {
        return atvReplaceProgram_native();
    }

    public boolean atvSaveProgram() {
        return atvSaveProgram_native();
    }

    public int pauseDtvScan(DtvScanParams params) {
        return pauseDtvScan_native(params);
    }

    public int resumeDtvScan(DtvScanParams params) {
        return resumeDtvScan_native(params);
    }

    /**
     * Returns void, so unlike the scan starts it reports no status to the caller.
     */
    public void startAtvFineTune(int frequency, int direction) {
        startAtvFineTune_native(frequency, direction);
    }

    public int startDtvScan(DtvScanParams params) {
        return startDtvScan_native(params);
    }

    /**
     * freqFrom and freqTo go to native code as given. Java does not check that they are ordered or
     * in range.
     */
    public int startAtvScan(int mode, int freqFrom, int freqTo) {
        return startAtvScan_native(mode, freqFrom, freqTo);
    }

    public int stopScan(int type) {
        return stopScan_native(type);
    }

    public boolean isScanning() {
        return isScanning_native();
    }

    native private static boolean atvCancelSaveProgram_native();
    native private static boolean atvReplaceProgram_native();
    native private static boolean atvSaveProgram_native();
    native private static int pauseDtvScan_native(DtvScanParams params);
    native private static int resumeDtvScan_native(DtvScanParams params);
    native private static void startAtvFineTune_native(int frequency, int direction);
    native private static int startDtvScan_native(DtvScanParams params);
    native private static int startAtvScan_native(int mode, int freqFrom, int freqTo);
    native private static int stopScan_native(int type);
    native private static boolean isScanning_native();
}
