package com.ralsadex.tosapi.model;

/**
 * The signal status of the source being shown changed; the status is the raw chip value.
 */
public class OutputSignalEvent {

    private int source;
    private int signalStatus;

    public OutputSignalEvent(int source, int signalStatus) {
        this.source = source;
        this.signalStatus = signalStatus;
    }

    public int getSource() {
        return source;
    }

    public int getSignalStatus() {
        return signalStatus;
    }
}
