package com.ralsadex.tosapi.listener;

import com.ralsadex.tosapi.model.SourceSwitchEvent;

/**
 * Told the result of an input source switch.
 */
public interface OnInputSourceSwitchListener {

    void onSwitch(SourceSwitchEvent event);
}
