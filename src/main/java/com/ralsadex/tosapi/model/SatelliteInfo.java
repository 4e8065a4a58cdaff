/*
 * Mutable bean for one satellite's setup: its id and name, a selection flag, LNB power and tuning
 * values. Each getter returns what its setter last stored, and fields start at 0, false or null
 * until set.
 */
package com.ralsadex.tosapi.model;

/**
 * One satellite's setup; position, LNB frequency, DiSEqC input, tones and polarization are the
 * ordinals of the matching EnTCL* enums.
 */
public class SatelliteInfo {

    private int satelliteId;
    private String satelliteName;
    /**
     * Stays false until setSelectFlg(true) runs.
     */
    private boolean selectFlg;
    private boolean lnbPower;
    /**
     * Position through polarization hold enum ordinals as raw ints, so nothing here checks a value
     * against the range of its enum.
     */
    private int position;
    private int lnbFreq;
    private int diseqcInput;
    private int tone22KHz;
    private int toneBurst;
    /**
     * scanFreq and symbolRate are plain ints, not enum ordinals.
     */
    private int scanFreq;
    private int symbolRate;
    private int polarization;

    public int getSatelliteId() {
        return satelliteId;
    }

    public String getSatelliteName() {
        return satelliteName;
    }

    public boolean getSelectFlg() {
        return selectFlg;
    }

    public boolean getLnbPower() {
        return lnbPower;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Reads the value that setLnbFreq stores.
     */
    public int getlnbFreq() {
        return lnbFreq;
    }

    public int getDiseqcInput() {
        return diseqcInput;
    }

    public int getTone22KHz() {
        return tone22KHz;
    }

    public int getToneBurst() {
        return toneBurst;
    }

    public int getScanFreq() {
        return scanFreq;
    }

    public int getSymbolRate() {
        return symbolRate;
    }

    /**
     * Reads the value that setPolarization stores.
     */
    public int getPolariazation() {
        return polarization;
    }

    public void setSatelliteId(int satelliteId) {
        this.satelliteId = satelliteId;
    }

    public void setSatelliteName(String satelliteName) {
        this.satelliteName = satelliteName;
    }

    public void setSelectFlg(boolean selectFlg) {
        this.selectFlg = selectFlg;
    }

    public void setLnbPower(boolean lnbPower) {
        this.lnbPower = lnbPower;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLnbFreq(int lnbFreq) {
        this.lnbFreq = lnbFreq;
    }

    public void setDiseqcInput(int diseqcInput) {
        this.diseqcInput = diseqcInput;
    }

    public void setTone22KHz(int tone22KHz) {
        this.tone22KHz = tone22KHz;
    }

    public void setToneBurst(int toneBurst) {
        this.toneBurst = toneBurst;
    }

    public void setScanFreq(int scanFreq) {
        this.scanFreq = scanFreq;
    }

    public void setSymbolRate(int symbolRate) {
        this.symbolRate = symbolRate;
    }

    public void setPolarization(int polarization) {
        this.polarization = polarization;
    }
}
