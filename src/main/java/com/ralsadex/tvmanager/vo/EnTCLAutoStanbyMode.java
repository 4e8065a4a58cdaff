package com.ralsadex.tvmanager.vo;

/**
 * The mode travels to the chip as its ordinal. EN_TCL_AUTO_STANDBY_MAX bounds the codes read
 * back, so it stays last.
 */
public enum EnTCLAutoStanbyMode {
    EN_TCL_AUTO_STANDBY_OFF,
    EN_TCL_AUTO_STANDBY_4H,
    EN_TCL_AUTO_STANDBY_MAX
}
