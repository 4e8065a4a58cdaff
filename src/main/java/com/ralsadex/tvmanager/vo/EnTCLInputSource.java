package com.ralsadex.tvmanager.vo;

/**
 * The ordinal is the chip's input source id; ATV is 1 and DTV is 2, the ids TvChannelApi tests.
 */
public enum EnTCLInputSource {
    EN_TCL_NONE,
    EN_TCL_ATV,
    EN_TCL_DTV,
    EN_TCL_AV1,
    EN_TCL_AV2,
    EN_TCL_YPBPR,
    EN_TCL_VGA,
    EN_TCL_HDMI1,
    EN_TCL_HDMI2,
    EN_TCL_HDMI3,
    EN_TCL_HDMI4,
    EN_TCL_STORAGE
}
