package com.ralsadex.tvmanager.vo;

/**
 * The ordinal is the window number the service scales (EN_TCL_MAIN is 0).
 */
public enum EnTCLWindow {
    EN_TCL_MAIN
}
