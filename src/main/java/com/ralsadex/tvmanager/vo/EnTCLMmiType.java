/*
 * EN_TCL_NONE, EN_TCL_ENQ and EN_TCL_MENU take ordinals 0, 1 and 2.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLMmiType {
    EN_TCL_NONE,
    EN_TCL_ENQ,
    EN_TCL_MENU
}
