/*
 * Single constant, so values() holds one element: repeat once, ordinal 0.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLBookingRepeatMode {
    EN_TCL_REPEAT_MODE_ONCE
}
