/*
 * Holds one channel entry read through getters, with only the option mask and the service name
 * settable from Java; DvbChannelInfo extends it with DVB identifiers.
 */
package com.ralsadex.tosapi.model;

/**
 * One entry of the chip's channel database. optionMask holds the ChannelCommon.SB_VNET_* bits and
 * serviceType one of ChannelCommon.SERVICE_TYPE_*.
 */
public class ChannelInfo {

    private int channelId;
    private int channelNumber;
    private int frequency;
    private int optionMask;
    private String serviceName;
    private byte serviceType;

    public int getChannelId() {
        return channelId;
    }

    public int getChannelNumber() {
        return channelNumber;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getOptionMask() {
        return optionMask;
    }

    public String getServiceName() {
        return serviceName;
    }

    /**
     * Returns a signed byte, so a stored value with the top bit set reads negative: for example,
     * 0x80 comes back as -128.
     */
    public byte getServiceType() {
        return serviceType;
    }

    public void setOptionMask(int optionMask) {
        this.optionMask = optionMask;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
