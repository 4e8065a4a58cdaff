package com.ralsadex.tvmanager.vo;

/**
 * The location travels to the chip as its ordinal. EN_MAX bounds the codes read back, so it
 * stays last.
 */
public enum EnTCLLocation {
    EN_HOME,
    EN_MAX
}
