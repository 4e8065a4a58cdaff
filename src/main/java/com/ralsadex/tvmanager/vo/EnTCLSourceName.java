package com.ralsadex.tvmanager.vo;

/**
 * The name travels to the chip as its ordinal. EN_TCL_SOURCE_NAME_MAX bounds the codes read
 * back, so it stays last.
 */
public enum EnTCLSourceName {
    EN_TCL_SOURCE_NAME_OTHER,
    EN_TCL_SOURCE_NAME_MAX
}
