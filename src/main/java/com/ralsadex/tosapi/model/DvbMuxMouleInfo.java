/*
 * Describes one multiplex through getters only, keeping a network id and an original network id as
 * separate values.
 */
package com.ralsadex.tosapi.model;

/**
 * A multiplex (transponder), filled in place by the chip.
 */
public class DvbMuxMouleInfo {

    private byte antennaType;
    /**
     * Like antennaType, this is a signed byte, so a value above 127 reads back negative.
     */
    private byte bandWidth;
    private int frequency;
    private int mod;
    private int networkId;
    /**
     * The only reference-typed field, so getNetworkName is the one getter that returns null on a
     * new instance.
     */
    private String networkName;
    private int originalNetworkId;
    private int symRate;
    private int transportStreamId;

    public byte getAntennaType() {
        return antennaType;
    }

    public byte getBandWidth() {
        return bandWidth;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getMod() {
        return mod;
    }

    public int getNetworkId() {
        return networkId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public int getOriginalNetworkId() {
        return originalNetworkId;
    }

    public int getSymRate() {
        return symRate;
    }

    public int getTransportStreamId() {
        return transportStreamId;
    }
}
