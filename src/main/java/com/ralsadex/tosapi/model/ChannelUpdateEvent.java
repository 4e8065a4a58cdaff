package com.ralsadex.tosapi.model;

/**
 * The channel database changed; a condition other than 0 means the NIT version changed.
 */
public class ChannelUpdateEvent {

    private int condition;
    private int reason;
    private int data;

    public ChannelUpdateEvent(int condition, int reason, int data) {
        this.condition = condition;
        this.reason = reason;
        this.data = data;
    }

    public int getCondition() {
        return condition;
    }

    public int getReason() {
        return reason;
    }

    public int getData() {
        return data;
    }
}
