/*
 * Three 22K switch settings: auto is ordinal 0, on 1, off 2.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCL22KHzSwitch {
    EN_TCL_SATELLITE_22K_AUTO,
    EN_TCL_SATELLITE_22K_ON,
    EN_TCL_SATELLITE_22K_OFF
}
