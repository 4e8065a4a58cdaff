/*
 * Collects the inputs of one DTV scan through setters; only antennaType also has a getter, so it
 * is the one field Java code can read back.
 */
package com.ralsadex.tosapi.model;

/**
 * Parameters of a DTV scan; scanType is the scan mode, antennaType the tuner to scan with.
 */
public class DtvScanParams {

    private int scanType;
    private byte antennaType;
    private int frequency;
    private byte modulation;
    /**
     * Nothing checks the range: the two bounds are set separately, so scanFreqFrom may exceed
     * scanFreqTo, and any field left unset stays 0.
     */
    private int scanFreqFrom;
    private int scanFreqTo;
    private int symboleRate;

    public byte getAntennaType() {
        return antennaType;
    }

    public void setScanType(int scanType) {
        this.scanType = scanType;
    }

    public void setAntennaType(byte antennaType) {
        this.antennaType = antennaType;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setModulation(byte modulation) {
        this.modulation = modulation;
    }

    public void setScanFreqFrom(int scanFreqFrom) {
        this.scanFreqFrom = scanFreqFrom;
    }

    public void setScanFreqTo(int scanFreqTo) {
        this.scanFreqTo = scanFreqTo;
    }

    public void setSymboleRate(int symboleRate) {
        this.symboleRate = symboleRate;
    }
}
