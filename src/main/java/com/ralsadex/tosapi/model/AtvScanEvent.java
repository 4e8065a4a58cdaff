/*
 * Holds one ATV scan step in public fields that the constructor fills and any holder may later
 * overwrite; three of the values are shorts, so they hold at most 32767.
 */
package com.ralsadex.tosapi.model;

/**
 * One ATV scan progress step, as the chip reports it through EventNotify.
 */
public class AtvScanEvent {

    public short percent;
    public int frequencyKHz;
    public short scannedChannelNum;
    public short curScannedChannel;
    public boolean isScaning;

    public AtvScanEvent(short percent, int frequencyKHz, short scannedChannelNum,
            short curScannedChannel, boolean isScaning) {
        this.percent = percent;
        this.frequencyKHz = frequencyKHz;
        this.scannedChannelNum = scannedChannelNum;
        this.curScannedChannel = curScannedChannel;
        this.isScaning = isScaning;
    }
}
