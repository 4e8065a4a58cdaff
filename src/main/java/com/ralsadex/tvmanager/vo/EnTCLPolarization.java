/*
 * Horizontal is ordinal 0 and vertical is 1, the ints SatelliteInfo stores for polarization.
 */
package com.ralsadex.tvmanager.vo;

public enum EnTCLPolarization {
    EN_TCL_SATELLITE_POLARIZE_HORIZONTAL,
    EN_TCL_SATELLITE_POLARIZE_VERTICAL
}
