package com.ralsadex.tvservice.proxy;

import com.ralsadex.tosapi.atv.TvScanApi;

/**
 * One scan started through TvScanProxy. type is 0 for ATV and 1 for DTV. The state is one of
 * TvScanProxy's STATE_* values: scanning from prepareScan until the chip stops scanning, cancel
 * after cancel().
 */
public abstract class TvScanModel {

    protected int type;
    private int state = TvScanProxy.STATE_COMPLETED;

    protected void prepareScan() {
        state = TvScanProxy.STATE_SCANNING;
    }

    public abstract boolean scan();

    /**
     * Stops the chip's scan; only a positive result counts as success.
     */
    public boolean cancel() {
        state = TvScanProxy.STATE_CANCEL;
        return TvScanApi.getInstance().stopScan(type) > 0;
    }

    public int getState() {
        if (state == TvScanProxy.STATE_SCANNING && !TvScanApi.getInstance().isScanning()) {
            state = TvScanProxy.STATE_COMPLETED;
        }
        return state;
    }
}
