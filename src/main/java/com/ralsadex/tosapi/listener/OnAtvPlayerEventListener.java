package com.ralsadex.tosapi.listener;

import com.ralsadex.tosapi.model.InputSignalEvent;
import com.ralsadex.tosapi.model.OutputSignalEvent;

/**
 * Receives the input-signal and signal-status events of the TV chip.
 */
public interface OnAtvPlayerEventListener {

    void onInputSignalChanged(InputSignalEvent event);
    void onSignalStatusChanged(OutputSignalEvent event);
}
