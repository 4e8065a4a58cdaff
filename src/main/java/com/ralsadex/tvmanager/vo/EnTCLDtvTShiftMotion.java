package com.ralsadex.tvmanager.vo;

/**
 * The chip reports the motion as an ordinal. EN_TCL_TSHIFT_MAX bounds it, so it stays last.
 */
public enum EnTCLDtvTShiftMotion {
    EN_TCL_TSHIFT_NORMAL,
    EN_TCL_TSHIFT_MAX
}
