package com.ralsadex.tosapi.common;

/**
 * Constants of the chip's channel database. SB_VNET_* are the single bits of
 * ChannelInfo.getOptionMask(). SERVICE_TYPE_* are the values of ChannelInfo.getServiceType() and
 * equal the ordinals of EnTCLMemberServiceType.
 */
public class ChannelCommon {

    public static final int SB_VNET_FAVORITE = 0x01;
    public static final int SB_VNET_LOCKED = 0x02;
    public static final int SB_VNET_SCRAMBLED = 0x04;
    public static final int SB_VNET_SKIP = 0x08;
    public static final int SB_VNET_HIDE = 0x10;
    public static final int SB_VNET_DELETE = 0x20;
    public static final int SB_VNET_UNLOCKED = 0x40;

    public static final int SERVICE_TYPE_ATV = 0;
    public static final int SERVICE_TYPE_DTV = 1;
    public static final int SERVICE_TYPE_RADIO = 2;
    public static final int SERVICE_TYPE_DATA = 3;
    public static final int SERVICE_TYPE_INVALID = 4;
}
