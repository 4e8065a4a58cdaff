package com.ralsadex.tvmanager.vo;

/**
 * The cable constellation of a DTV scan option; TvScanProxy sends the ordinal as the modulation.
 */
public enum EnTCLCabConstelType {
    EN_TCL_CAB_CONSTEL_16QAM,
    EN_TCL_CAB_CONSTEL_32QAM,
    EN_TCL_CAB_CONSTEL_64QAM,
    EN_TCL_CAB_CONSTEL_128QAM,
    EN_TCL_CAB_CONSTEL_256QAM
}
