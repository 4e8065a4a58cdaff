package com.ralsadex.tvmanager.vo;

/**
 * The ordinal is the chip's signal status; only EN_TCL_STABLE_SIGNAL (4) counts as stable.
 * EN_TCL_NULL stands for a status outside the range.
 */
public enum EnTCLSignalStatus {
    EN_TCL_NO_SIGNAL, EN_TCL_DETECTING_SIGNAL, EN_TCL_UNSTABLE_SIGNAL, EN_TCL_UNSUPPORT_SIGNAL,
    EN_TCL_STABLE_SIGNAL, EN_TCL_NULL
}
