package com.ralsadex.tvmanager.vo;

/**
 * What the DTV screen shows instead of a picture; the chip reports it as an ordinal.
 */
public enum EnTCLDtvSSMode {
    EN_TCL_DTV_SS_NONE,
    EN_TCL_DTV_SS_NO_SIGNAL,
    EN_TCL_DTV_SS_RADIO,
    EN_TCL_DTV_SS_SCRAMBLED,
    EN_TCL_DTV_SS_LOCKED,
    EN_TCL_DTV_SS_NO_SERVICE
}
