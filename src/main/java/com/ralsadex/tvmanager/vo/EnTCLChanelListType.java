package com.ralsadex.tvmanager.vo;

/**
 * The ordinal is the chip's list type code. EN_CHANNEL_ALL_COMPLETE bounds the codes the chip
 * stores, so it stays last.
 */
public enum EnTCLChanelListType {
    EN_CHANNEL_ALL,
    EN_CHANNEL_ANALOGUE,
    EN_CHANNEL_DIGINAL,
    EN_CHANNEL_FAVORITES,
    EN_CHANNEL_FREE,
    EN_CHANNEL_RADIO,
    EN_CHANNEL_ALL_COMPLETE
}
