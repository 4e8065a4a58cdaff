/*
 * Universal 0, single cable 1, motor 2: the ordinals that SatelliteAntennaInfo.antennaType holds.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLSatelliteAntennaType {
    EN_TCL_SATELLITE_ANTENNA_UNIVERSAL,
    EN_TCL_SATELLITE_ANTENNA_SINGLE_CABLE,
    EN_TCL_SATELLITE_ANTENNA_MOTOR
}
