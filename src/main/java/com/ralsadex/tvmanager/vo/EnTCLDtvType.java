package com.ralsadex.tvmanager.vo;

/**
 * The ordinal is the tuner id (TTvScanManager.TUNER_DVBC 0 to TUNER_DVBS 5).
 */
public enum EnTCLDtvType {
    EN_TCL_DVBC,
    EN_TCL_DTMB,
    EN_TCL_DVBT,
    EN_TCL_ATSC,
    EN_TCL_DVBT2,
    EN_TCL_DVBS
}
