/*
 * Adds DVB identifiers and a multiplex id to the inherited ChannelInfo fields, readable only
 * through getters. Its antennaType is a byte of its own, separate from the inherited service type.
 */
package com.ralsadex.tosapi.model;

/**
 * A digital channel database entry, with its DVB identifiers and multiplex.
 */
public class DvbChannelInfo extends ChannelInfo {

    private byte antennaType;
    private int muxInfoId;
    private int originalNetworkId;
    private int serviceID;
    private int transportStreamId;

    public byte getAntennaType() {
        return antennaType;
    }

    public int getMuxInfoId() {
        return muxInfoId;
    }

    public int getOriginalNetworkId() {
        return originalNetworkId;
    }

    public int getServiceID() {
        return serviceID;
    }

    public int getTransportStreamId() {
        return transportStreamId;
    }
}
