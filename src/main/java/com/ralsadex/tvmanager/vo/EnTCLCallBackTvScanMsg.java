package com.ralsadex.tvmanager.vo;

/**
 * The ordinal is the Message.what of TManager scan messages (type 1).
 */
public enum EnTCLCallBackTvScanMsg {
    EN_TCL_ATV_AUTO_SCAN_STATUS,
    EN_TCL_ATV_MANUAL_SCAN_STATUS,
    EN_TCL_DTV_SCAN_STATUS
}
