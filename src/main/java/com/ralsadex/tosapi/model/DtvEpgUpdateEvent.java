/*
 * Immutable pair of reason and channel id, built by EventNotify.onEpgUpdate and shared by every
 * EPG listener of that call.
 */
package com.ralsadex.tosapi.model;

/**
 * EPG data of a channel was updated.
 */
public class DtvEpgUpdateEvent {

    private int reason;
    private int channelId;

    public DtvEpgUpdateEvent(int reason, int channelId) {
        this.reason = reason;
        this.channelId = channelId;
    }

    public int getReason() {
        return reason;
    }

    public int getChannelId() {
        return channelId;
    }
}
