/*
 * Single constant EN_TCL_NONE, so values() has exactly one element.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLSignalScanType {
    EN_TCL_NONE
}
