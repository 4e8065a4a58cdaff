package com.ralsadex.tvservice.proxy;

import com.ralsadex.tosapi.atv.TvScanApi;

import tvos.tv.TUtils;

/**
 * Starts an ATV scan over the stored frequency range in the stored mode (1 auto, 2 manual, 13
 * auto update).
 */
public class AtvScanner extends TvScanModel {
    private static final String TAG = "AtvScanner";
    private int scanMode = -1;
    private int freqFrom;
    private int freqTo;

    /**
     * Only a positive return from the chip counts as success.
     */
    @Override
    public boolean scan() {
        TUtils.logd(TAG, "Atv Start Scan, mode: " + scanMode + ", " + freqFrom + "-" + freqTo);
        prepareScan();
        type = 0;
        return TvScanApi.getInstance().startAtvScan(scanMode, freqFrom, freqTo) > 0;
    }

    void setScanMode(int mode) {
        scanMode = mode;
    }

    void setFreqRange(int from, int to) {
        freqFrom = from;
        freqTo = to;
    }
}
