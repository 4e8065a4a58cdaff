package com.ralsadex.tvmanager.vo;

public enum EnTCLSatelliteAntennaType {
    EN_TCL_SATELLITE_ANTENNA_UNIVERSAL
}
