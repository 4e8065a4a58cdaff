/*
 * Immutable snapshot of one DTV scan step. EventNotify.onDtvScanResult passes its nine arguments
 * to the constructor in the same order and gives the one instance to every scan listener.
 */
package com.ralsadex.tosapi.model;

/**
 * One DTV scan progress step, as the chip reports it through EventNotify.
 */
public class DtvScanResult {

    /**
     * The three counts are kept apart, so a total must be summed: for example, 12 TV, 3 radio and
     * 1 data service make 16.
     */
    private int dtvCount;
    private int radioCount;
    private int dataCount;
    /**
     * Stored as the raw int received; the class does no range check on it.
     */
    private int progress;
    private int curFreq;
    private int scanStatus;
    private int sigQuality;
    private int sigStrength;
    private boolean operatorStatus;

    public DtvScanResult(int dtvCount, int radioCount, int dataCount, int progress, int curFreq,
            int scanStatus, int sigQuality, int sigStrength, boolean operatorStatus) {
        this.dtvCount = dtvCount;
        this.radioCount = radioCount;
        this.dataCount = dataCount;
        this.progress = progress;
        this.curFreq = curFreq;
        this.scanStatus = scanStatus;
        this.sigQuality = sigQuality;
        this.sigStrength = sigStrength;
        this.operatorStatus = operatorStatus;
    }

    public int getDtvCount() {
        return dtvCount;
    }

    public int getRadioCount() {
        return radioCount;
    }

    public int getDataCount() {
        return dataCount;
    }

    public int getProgress() {
        return progress;
    }

    public int getCurFreq() {
        return curFreq;
    }

    public int getScanStatus() {
        return scanStatus;
    }

    public int getSigQuality() {
        return sigQuality;
    }

    public int getSigStrength() {
        return sigStrength;
    }

    public boolean getOperatorStatus() {
        return operatorStatus;
    }
}
