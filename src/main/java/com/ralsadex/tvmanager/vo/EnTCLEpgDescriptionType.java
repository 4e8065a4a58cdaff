/*
 * Single constant EN_TCL_SHORT, so values() holds only ordinal 0.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLEpgDescriptionType {
    EN_TCL_SHORT
}
