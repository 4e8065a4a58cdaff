package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * DtvHal present/following event info
 */
public class PresentFollowingEventInfo implements Parcelable {
    /**
     * Filled by the no-argument constructor, but it can be null after setEpgEventInfo(null) or
     * after unparceling a null.
     */
    public EpgEventInfo epgEventInfo;

    /**
     * Constructor
     */
    public PresentFollowingEventInfo() {
        epgEventInfo = new EpgEventInfo();
    }

    /**
     * Parcelable constructor
     * 
     * @param in Parcelable object
     */
    PresentFollowingEventInfo(Parcel in) {
        // The EpgEventInfo class loader is passed so that the nested parcelable can be resolved.
        // If null was written, this reads back as null.
        epgEventInfo = in.readParcelable(EpgEventInfo.class.getClassLoader());
    }

    /*
     * (non-Javadoc)
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Set up epg event info
     * 
     * @param tmpEpgEventInfo the source epg event info
     */
    public void setEpgEventInfo(EpgEventInfo tmpEpgEventInfo) {
        // Stores the given reference, so later changes to the argument are visible through this
        // object.
        epgEventInfo = tmpEpgEventInfo;
    }

    /*
     * (non-Javadoc)
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name ahead of the fields, and it also accepts null.
        dest.writeParcelable(epgEventInfo, flags);
    }

    /**
     * creator instance
     */
    public static final Parcelable.Creator<PresentFollowingEventInfo> CREATOR = new Parcelable.Creator<PresentFollowingEventInfo>() {
        public PresentFollowingEventInfo createFromParcel(Parcel in) {
            return new PresentFollowingEventInfo(in);
        }

        public PresentFollowingEventInfo[] newArray(int size) {
            return new PresentFollowingEventInfo[size];
        }
    };
}
