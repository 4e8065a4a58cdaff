package com.ralsadex.tvmanager.vo;

/**
 * The service sends EN_TCL_DOWN as 1, EN_TCL_MAX as 2 and any other mode, that is EN_TCL_UP, as
 * 0.
 */
public enum EnTCLFineTuneMode {
    EN_TCL_UP,
    EN_TCL_DOWN,
    EN_TCL_MAX
}
