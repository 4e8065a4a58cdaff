/*
 * Parcelable snapshot of ATV scan progress. writeToParcel sends every field as an int, with shorts
 * widened and the boolean sent as 1 or 0. The Parcel constructor reads the fields back in that
 * same order.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds one progress snapshot of an ATV channel scan.
 */
public class AtvScanResult implements Parcelable
{
    public short percent;
    public int frequencyKHz;
    public short scannedChannelNum;
    public short curScannedChannel;
    public boolean isScaning;

    /**
     * Android looks up this public static CREATOR field to unparcel the type.
     */
    public static final Parcelable.Creator<AtvScanResult> CREATOR = new AtvScanResultCreator();

    public AtvScanResult(short percent, int frequencyKHz, short scannedChannelNum, short curScannedChannel,
            boolean isScaning)
    {
        this.percent = percent;
        this.frequencyKHz = frequencyKHz;
        this.scannedChannelNum = scannedChannelNum;
        this.curScannedChannel = curScannedChannel;
        this.isScaning = isScaning;
    }

    /**
     * Reads the fields in writeToParcel's order.
     */
    AtvScanResult(Parcel in)
    {
        // The narrowing casts cut each value back to 16 bits, so a short written by writeToParcel
        // comes back unchanged.
        percent = (short) in.readInt();
        frequencyKHz = in.readInt();
        scannedChannelNum = (short) in.readInt();
        curScannedChannel = (short) in.readInt();
        // Only 1 reads as true; any other int reads as false.
        isScaning = in.readInt() == 1;
    }

    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeInt(percent);
        parcel.writeInt(frequencyKHz);
        parcel.writeInt(scannedChannelNum);
        parcel.writeInt(curScannedChannel);
        parcel.writeInt(isScaning ? 1 : 0);
    }
}
