package com.ralsadex.tvmanager.vo;

/**
 * The attribute crosses to the service as its ordinal and is read back with values() there.
 */
public enum EnTCLProgramAtrribute {
    EN_TCL_FAVORITE,
    EN_TCL_LOCK,
    EN_TCL_SCRAMBLE,
    EN_TCL_SKIP,
    EN_TCL_HIDE,
    EN_TCL_DELETE
}
