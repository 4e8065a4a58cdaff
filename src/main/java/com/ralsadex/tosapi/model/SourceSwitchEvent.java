/*
 * Immutable pair of the source a switch targeted and that switch's int result, both fixed by the
 * constructor.
 */
package com.ralsadex.tosapi.model;

/**
 * Result of switching to an input source.
 */
public class SourceSwitchEvent {

    private int targetSource;
    private int result;

    public SourceSwitchEvent(int targetSource, int result) {
        this.targetSource = targetSource;
        this.result = result;
    }

    public int getTargetSource() {
        return targetSource;
    }

    public int getResult() {
        return result;
    }
}
