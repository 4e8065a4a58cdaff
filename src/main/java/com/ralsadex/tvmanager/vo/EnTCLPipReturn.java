/*
 * EN_TCL_PIP_SUCCESS is ordinal 0 and EN_TCL_PIP_NOT_SUPPORT is ordinal 1.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLPipReturn {
    EN_TCL_PIP_SUCCESS, EN_TCL_PIP_NOT_SUPPORT
}
