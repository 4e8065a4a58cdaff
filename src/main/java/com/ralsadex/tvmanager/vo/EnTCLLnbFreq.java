package com.ralsadex.tvmanager.vo;

public enum EnTCLLnbFreq {
    EN_TCL_SATELLITE_LNB_FREQ_UNIVERSAL
}
