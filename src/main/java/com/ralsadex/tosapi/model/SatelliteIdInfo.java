package com.ralsadex.tosapi.model;

/**
 * A satellite found by a search.
 */
public class SatelliteIdInfo {

    private int satelliteId;
    private String satelliteName;

    public int getSatelliteId() {
        return satelliteId;
    }

    public String getSatelliteName() {
        return satelliteName;
    }
}
