/*
 * Mutable set of DTV scan settings: a frequency range, a single frequency, a cable constellation,
 * a symbol rate and an antenna type. Each is read and written through its own getter and setter.
 */
package com.ralsadex.tvmanager.vo;

/**
 * DTV scan settings that TTvScanManager.dtvSetScanOption hands to the scan service.
 */
public class DtvScanOption {
    /**
     * The m-prefixed fields are reached through getmScanFreqFrom/setmScanFreqFrom and
     * getmScanFreqTo/setmScanFreqTo.
     */
    private int mScanFreqFrom;
    private int mScanFreqTo;
    private int freq;
    /**
     * Stays null until setCabConstelType runs.
     */
    private EnTCLCabConstelType cabConstelType;
    private int symRate;
    /**
     * Held as a byte, so setAntennaType accepts values from -128 to 127.
     */
    private byte antennaType;

    public int getmScanFreqFrom() {
        return mScanFreqFrom;
    }

    public void setmScanFreqFrom(int mScanFreqFrom) {
        this.mScanFreqFrom = mScanFreqFrom;
    }

    public int getmScanFreqTo() {
        return mScanFreqTo;
    }

    public void setmScanFreqTo(int mScanFreqTo) {
        this.mScanFreqTo = mScanFreqTo;
    }

    public int getFreq() {
        return freq;
    }

    public void setFreq(int freq) {
        this.freq = freq;
    }

    public EnTCLCabConstelType getCabConstelType() {
        return cabConstelType;
    }

    public void setCabConstelType(EnTCLCabConstelType cabConstelType) {
        this.cabConstelType = cabConstelType;
    }

    public int getSymRate() {
        return symRate;
    }

    public void setSymRate(int symRate) {
        this.symRate = symRate;
    }

    public byte getAntennaType() {
        return antennaType;
    }

    public void setAntennaType(byte antennaType) {
        this.antennaType = antennaType;
    }
}
