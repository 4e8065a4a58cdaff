/*
 * Satellite tone burst setting: disabled, burst A or burst B, ordinals 0 to 2.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLToneBurst {
    EN_TCL_SATELLITE_TONE_BURST_DISABLE,
    EN_TCL_SATELLITE_TONE_BURST_A,
    EN_TCL_SATELLITE_TONE_BURST_B
}
