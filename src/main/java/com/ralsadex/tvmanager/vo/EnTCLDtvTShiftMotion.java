package com.ralsadex.tvmanager.vo;

/**
 * The chip reports the motion as an ordinal. EN_TCL_TSHIFT_MAX bounds it, so it stays last.
 */
public enum EnTCLDtvTShiftMotion {
    EN_TCL_TSHIFT_NORMAL,
    EN_TCL_TSHIFT_PAUSE,
    EN_TCL_TSHIFT_FAST_FORWARD,
    EN_TCL_TSHIFT_FAST_BACKWARD,
    EN_TCL_TSHIFT_SLOW_FORWARD,
    EN_TCL_TSHIFT_SLOW_BACKWARD,
    EN_TCL_TSHIFT_MAX
}
