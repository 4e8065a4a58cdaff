package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * satellite band frequency info
 */
public class SatBandInfo implements Parcelable {
    private int mIndex = 0;

    /**
     * The default band frequency is 1500 until a constructor or setBandFreq overrides it.
     */
    private int mBandFreq = 1500;

    /**
     * constructor
     */
    public SatBandInfo() {
    }

    /**
     * The byte index is sign-extended, so (byte) 0x80 becomes -128 rather than 128.
     */
    public SatBandInfo(byte index, int freq) {
        mIndex = index;
        mBandFreq = freq;
    }

    /**
     * Parcelable constructor for producing this object.
     * 
     * @param in The Parcelable object
     */
    SatBandInfo(Parcel in) {
        // Reads the index, then the frequency, matching writeToParcel.
        mIndex = in.readInt();
        mBandFreq = in.readInt();
    }

    /**
     * set band index
     * 
     * @param aIndex The index of the band
     */
    public void setIndex(int aIndex) {
        mIndex = aIndex;
    }

    /**
     * set frequency band
     * 
     * @param uFreq The Freq value
     */
    public void setBandFreq(int uFreq) {
        mBandFreq = uFreq;
    }

    /**
     * get index of the band
     * 
     * @return band index
     */
    public int getIndex() {
        return mIndex;
    }

    /**
     * get frequency value
     * 
     * @return Freq of the SatBandInfo object
     */
    public int getBandFreq() {
        return mBandFreq;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * get string form of SatBandInfo object
     * 
     * @return string of SatBandInfo object
     */
    @Override
    public String toString() {
        // super.toString() adds the class name and identity hash before the fields.
        return super.toString() + ":mIndex-" + mIndex + ",mBandFreq-" + mBandFreq;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mIndex);
        dest.writeInt(mBandFreq);
    }

    /**
     * creator instance of SatBandInfo object
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        public SatBandInfo createFromParcel(Parcel in) {
            return new SatBandInfo(in);
        }

        public SatBandInfo[] newArray(int size) {
            return new SatBandInfo[size];
        }

    };
}
