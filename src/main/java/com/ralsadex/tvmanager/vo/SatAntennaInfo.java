package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sat antenna info
 */
public class SatAntennaInfo implements Parcelable {
    private EnTCLSatelliteAntennaType mAntennaType = EnTCLSatelliteAntennaType.EN_TCL_SATELLITE_ANTENNA_UNIVERSAL;

    private int mBandCount = 0;

    private int mCurBandIndex = 0;

    private int mCurBandFreqIndex = 0;

    /**
     * constructer
     */
    public SatAntennaInfo() {
    }

    /**
     * Parcelable Constructer for producing this object.
     * 
     * @param in
     *            The built Parcelable object
     */
    SatAntennaInfo(Parcel in) {
        // The antenna type travels as an ordinal, so both sides need the same constant order. An
        // out-of-range number throws ArrayIndexOutOfBoundsException.
        mAntennaType = EnTCLSatelliteAntennaType.values()[in.readInt()];
        // The read order must match writeToParcel: type, band count, band index, then frequency
        // index.
        mBandCount = in.readInt();
        mCurBandIndex = in.readInt();
        mCurBandFreqIndex = in.readInt();
    }

    /**
     * Setup the mAntennaType
     * 
     * @param mAntennaType
     *            The mAntennaType for SatAntennaInfo
     */
    public void setAntennaType(EnTCLSatelliteAntennaType mAntennaType) {
        this.mAntennaType = mAntennaType;
    }

    /**
     * Setup the mBandCount
     * 
     * @param mBandCount
     *            The mBandCount for SatAntennaInfo
     */
    public void setBandCount(int mBandCount) {
        this.mBandCount = mBandCount;
    }

    /**
     * Setup the mCurBandIndex
     * 
     * @param mCurBandIndex
     *            The mCurBandIndex for SatAntennaInfo
     */
    public void setCurBandIndex(int mCurBandIndex) {
        this.mCurBandIndex = mCurBandIndex;
    }

    /**
     * Setup the mCurBandFreqIndex
     * 
     * @param mCurBandFreqIndex
     *            The mCurBandFreqIndex for SatAntennaInfo
     */
    public void setCurBandFreqIndex(int mCurBandFreqIndex) {
        this.mCurBandFreqIndex = mCurBandFreqIndex;
    }

    /**
     * Get the antenna type for the SatAntennaInfo
     */
    public EnTCLSatelliteAntennaType getAntennaType() {
        return mAntennaType;
    }

    /**
     * Get the band count for the SatAntennaInfo
     */
    public int getBandCount() {
        return mBandCount;
    }

    /**
     * Get the current band index for the SatAntennaInfo
     */
    public int getCurBandIndex() {
        return mCurBandIndex;
    }

    /**
     * Get the current band frequency index for the SatAntennaInfo
     */
    public int getCurBandFreqIndex() {
        return mCurBandFreqIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * get string form of the SatAntennaInfo object
     */
    @Override
    public String toString() {
        return "mAntennaType-" + mAntennaType + ",mBandCount-" + mBandCount + ",mCurBandIndex-"
                + mCurBandIndex + ",mCurBandFreqIndex-" + mCurBandFreqIndex + ":"
                + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Throws NullPointerException if setAntennaType was given null.
        dest.writeInt(mAntennaType.ordinal());
        dest.writeInt(mBandCount);
        dest.writeInt(mCurBandIndex);
        dest.writeInt(mCurBandFreqIndex);
    }

    /**
     * creator instance of SatAntennaInfo object
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        public SatAntennaInfo createFromParcel(Parcel in) {
            return new SatAntennaInfo(in);
        }

        public SatAntennaInfo[] newArray(int size) {
            return new SatAntennaInfo[size];
        }
    };
}
