package com.ralsadex.tosapi.listener;

import com.ralsadex.tosapi.model.AtvScanEvent;

/**
 * Receives the ATV scan progress of the TV chip.
 */
public interface OnAtvScanEventListener {

    void onAtvAutoScanEvent(AtvScanEvent event);
    void onAtvManualScanEvent(AtvScanEvent event);
}
