/*
 * Immutable pair built by EventNotify.onInputSignalChanged; unlike OutputSignalEvent it reduces
 * the signal to a boolean, true when the source has signal.
 */
package com.ralsadex.tosapi.model;

/**
 * Signal appeared on or left an input source.
 */
public class InputSignalEvent {

    private int source;
    private boolean signalStatus;

    public InputSignalEvent(int source, boolean signalStatus) {
        this.source = source;
        this.signalStatus = signalStatus;
    }

    public int getSource() {
        return source;
    }

    public boolean getSignalStatus() {
        return signalStatus;
    }
}
