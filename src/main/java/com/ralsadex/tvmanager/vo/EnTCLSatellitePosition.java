/*
 * Position A is ordinal 0 and B is 1, the ints SatelliteInfo.position holds.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLSatellitePosition {
    EN_TCL_SATELLITE_POSITION_A,
    EN_TCL_SATELLITE_POSITION_B
}
