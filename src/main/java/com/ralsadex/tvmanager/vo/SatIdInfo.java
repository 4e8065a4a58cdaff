package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * satellik id info
 */
public class SatIdInfo implements Parcelable {
    private int mSatelliteId = 0;

    /**
     * The default is a single space, not an empty string, and a new object parcels it as " ".
     */
    private String mSatelliteName = " ";

    /**
     * Constructor
     */
    public SatIdInfo() {
    }

    /**
     * Parcelable constructor for producing this object.
     * 
     * @param in The Parcelable object
     */
    SatIdInfo(Parcel in) {
        // Reads the id, then the name, matching writeToParcel.
        mSatelliteId = in.readInt();
        // A name set to null returns as null here, replacing the default.
        mSatelliteName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Setup the mSatelliteId
     * 
     * @param mSatelliteId The mSatelliteId for SatIdInfo object
     */
    public void setSatelliteId(int mSatelliteId) {
        this.mSatelliteId = mSatelliteId;
    }

    /**
     * Setup mSatelliteName
     * 
     * @param mSatelliteName The mSatelliteName for SatIdInfo object
     */
    public void setSatelliteName(String mSatelliteName) {
        this.mSatelliteName = mSatelliteName;
    }

    /**
     * Get the satellite id for the SatIdInfo object
     * 
     * @return satellite id
     */
    public int getSatelliteId() {
        return mSatelliteId;
    }

    /**
     * Get the satellite name for the SatIdInfo object
     * 
     * @return satellite name
     */
    public String getSatelliteName() {
        return mSatelliteName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mSatelliteId);
        // writeString accepts null, so a null name does not fail here.
        dest.writeString(mSatelliteName);
    }

    /**
     * creator instance
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        public SatIdInfo createFromParcel(Parcel in) {
            return new SatIdInfo(in);
        }

        public SatIdInfo[] newArray(int size) {
            return new SatIdInfo[size];
        }
    };
}
