package com.ralsadex.tvmanager.vo;

/**
 * The ordinal is the Message.what of TManager status messages (types 0 and 3).
 */
public enum EnTCLCallBackTvStatusMsg {
    EN_TCL_HAS_SIGNAL,
    EN_TCL_NO_SIGNAL,
    EN_TCL_UNSTABLE_SIGNAL,
    EN_TCL_UNSUPPORT_SIGNAL,
    EN_TCL_DTV_CHANNEL_UPDATE,
    EN_TCL_DTV_SCRAMBLE_CHANGE,
    EN_TCL_PARENTAL_BLOCK,
    EN_TCL_INPUT_BLOCK,
    EN_TCL_CHANNEL_BLOCK,
    EN_TCL_CHANNEL_PLAY_END,
    EN_TCL_DTV_CIMMI_UI_STATUS
}
