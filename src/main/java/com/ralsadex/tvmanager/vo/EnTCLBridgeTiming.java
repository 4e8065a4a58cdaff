/*
 * EN_TCL_BRIDGE_TIMING_OFF is ordinal 0 and EN_TCL_BRIDGE_TIMING_ON is ordinal 1.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLBridgeTiming {
    EN_TCL_BRIDGE_TIMING_OFF, EN_TCL_BRIDGE_TIMING_ON
}
