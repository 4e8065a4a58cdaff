package com.ralsadex.tvmanager.vo;

/**
 * The system country; the ordinal is the chip's country code.
 */
public enum EnTCLCountry {
    EN_TCL_CHINA,
    EN_TCL_UNITED_KINGDOM,
    EN_TCL_AUSTRALIA
}
