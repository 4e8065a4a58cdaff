package com.ralsadex.tosapi.listener;

import com.ralsadex.tosapi.model.DtvScanResult;

/**
 * Receives the DTV scan progress of the TV chip.
 */
public interface OnDtvScanEventListener {

    void onDtvScanResult(DtvScanResult result);
}
