package com.ralsadex.tosapi.model;

/**
 * One band frequency of the satellite antenna.
 */
public class SatelliteBandInfo {

    private int index;
    private int bandFreq;

    public int getIndex() {
        return index;
    }

    public int getBandFreq() {
        return bandFreq;
    }
}
