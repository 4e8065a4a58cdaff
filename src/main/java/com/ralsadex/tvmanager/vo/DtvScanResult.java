/*
 * Snapshot of a channel scan: three counts (dtv, radio, data), progress, current frequency, a
 * status enum, signal quality and strength, and two byte flags. writeToParcel and the Parcel
 * constructor exchange these as eight ints followed by two bytes, with the status sent as its enum
 * ordinal. The getters and setters only read and assign fields, so callers must fill the object
 * completely, including the status, before it is parcelled.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class DtvScanResult implements Parcelable
{
    public int dtvCount;
    public int radioCount;
    public int dataCount;
    public int progress;
    public int curFreq;
    /**
     * Must be set before writeToParcel runs, because that method calls ordinal() on it; the
     * no-argument constructor leaves it null.
     */
    public EnTCLDtvScanStatus scanStatus;
    public int signalQuality;
    public int signalStrength;
    /**
     * Read as a flag by getOperatorScanning, where any positive byte counts as true.
     */
    public byte isOperatorScanning;
    public byte antennaType;

    public static final Parcelable.Creator<DtvScanResult> CREATOR = new Parcelable.Creator<DtvScanResult>()
    {
        @Override
        public DtvScanResult createFromParcel(Parcel in)
        {
            return new DtvScanResult(in);
        }

        @Override
        public DtvScanResult[] newArray(int size)
        {
            return new DtvScanResult[size];
        }
    };

    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeInt(dtvCount);
        parcel.writeInt(radioCount);
        parcel.writeInt(dataCount);
        parcel.writeInt(progress);
        parcel.writeInt(curFreq);
        // Only the ordinal crosses the Parcel, so both ends need EnTCLDtvScanStatus declared with
        // the same constants in the same order.
        parcel.writeInt(scanStatus.ordinal());
        parcel.writeInt(signalQuality);
        parcel.writeInt(signalStrength);
        parcel.writeByte(isOperatorScanning);
        parcel.writeByte(antennaType);
    }

    DtvScanResult(Parcel in)
    {
        dtvCount = in.readInt();
        radioCount = in.readInt();
        dataCount = in.readInt();
        progress = in.readInt();
        curFreq = in.readInt();
        // Indexes values() with the received ordinal; a number outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        scanStatus = EnTCLDtvScanStatus.values()[in.readInt()];
        signalQuality = in.readInt();
        signalStrength = in.readInt();
        isOperatorScanning = in.readByte();
        antennaType = in.readByte();
    }

    public DtvScanResult()
    {
    }

    /**
     * Widening the byte keeps its sign, so a stored 0xFF comes back as -1, not 255.
     */
    public int getAntennaType()
    {
        return antennaType;
    }

    public boolean getOperatorScanning()
    {
        // Only values 1 to 127 give true; 0 and negative bytes, such as (byte) 0x80, give false.
        return isOperatorScanning > 0;
    }

    public int getProgress()
    {
        return progress;
    }

    public int getcurFreq()
    {
        return curFreq;
    }

    public int getdataCount()
    {
        return dataCount;
    }

    public int getdtvCount()
    {
        return dtvCount;
    }

    public int getradioCount()
    {
        return radioCount;
    }

    public EnTCLDtvScanStatus getscanStatus()
    {
        return scanStatus;
    }

    public int getsigQuality()
    {
        return signalQuality;
    }

    public int getsigStrength()
    {
        return signalStrength;
    }

    public void setAntennaType(byte antennaType)
    {
        this.antennaType = antennaType;
    }

    public void setOperatorScanning(byte isOperatorScanning)
    {
        this.isOperatorScanning = isOperatorScanning;
    }

    public void setProgress(int progress)
    {
        this.progress = progress;
    }

    public void setcurFreq(int curFreq)
    {
        this.curFreq = curFreq;
    }

    public void setdataCount(int dataCount)
    {
        this.dataCount = dataCount;
    }

    public void setdtvCount(int dtvCount)
    {
        this.dtvCount = dtvCount;
    }

    public void setradioCount(int radioCount)
    {
        this.radioCount = radioCount;
    }

    public void setscanStatus(EnTCLDtvScanStatus scanStatus)
    {
        this.scanStatus = scanStatus;
    }

    public void setsigQuality(int signalQuality)
    {
        this.signalQuality = signalQuality;
    }

    public void setsigStrength(int signalStrength)
    {
        this.signalStrength = signalStrength;
    }
}
