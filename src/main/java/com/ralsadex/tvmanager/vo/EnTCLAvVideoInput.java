package com.ralsadex.tvmanager.vo;

/**
 * The input travels to the chip as its ordinal. EN_TCL_AV_MAX bounds the codes read back, so it
 * stays last.
 */
public enum EnTCLAvVideoInput {
    EN_TCL_AV_AUTO,
    EN_TCL_AV_MAX
}
