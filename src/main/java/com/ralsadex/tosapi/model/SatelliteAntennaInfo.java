/*
 * Mutable holder for the antenna setup: antenna type, how many bands exist, and which band and
 * band frequency are current. Each getter returns the value its matching setter last stored, and
 * each field is 0 until set.
 */
package com.ralsadex.tosapi.model;

/**
 * Satellite antenna setup; antennaType is an EnTCLSatelliteAntennaType ordinal.
 */
public class SatelliteAntennaInfo {

    private int antennaType;
    private int bandCount;
    /**
     * curBandIndex and curBandFreqIndex are plain ints, and nothing here checks them against
     * bandCount.
     */
    private int curBandIndex;
    private int curBandFreqIndex;

    public int getAntennaType() {
        return antennaType;
    }

    public int getBandCount() {
        return bandCount;
    }

    public int getCurBandIndex() {
        return curBandIndex;
    }

    public int getCurBandFreqIndex() {
        return curBandFreqIndex;
    }

    public void setAntennaType(int antennaType) {
        this.antennaType = antennaType;
    }

    public void setBandCount(int bandCount) {
        this.bandCount = bandCount;
    }

    public void setCurBandIndex(int curBandIndex) {
        this.curBandIndex = curBandIndex;
    }

    public void setCurBandFreqIndex(int curBandFreqIndex) {
        this.curBandFreqIndex = curBandFreqIndex;
    }
}
