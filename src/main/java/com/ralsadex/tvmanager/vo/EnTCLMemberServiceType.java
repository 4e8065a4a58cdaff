package com.ralsadex.tvmanager.vo;

/**
 * The ordinal is the chip's service type code, the same number as ChannelCommon.SERVICE_TYPE_ATV
 * (0), _DTV (1), _RADIO (2), _DATA (3) and _INVALID (4). EN_TCL_MAX bounds the codes read back,
 * so it stays last.
 */
public enum EnTCLMemberServiceType {
    EN_TCL_ATV,
    EN_TCL_DTV,
    EN_TCL_RADIO,
    EN_TCL_DATA,
    EN_TCL_INVALID,
    EN_TCL_MAX
}
