package com.ralsadex.tvmanager.vo;

/**
 * The ordinal is the chip's scan status code; the scan listener maps codes 0 to 6, so there are
 * seven constants.
 */
public enum EnTCLDtvScanStatus {
    EN_TCL_NONE,
    EN_TCL_START,
    EN_TCL_SCANNING,
    EN_TCL_PAUSE,
    EN_TCL_CANCEL,
    EN_TCL_ERROR,
    EN_TCL_COMPLETE
}
