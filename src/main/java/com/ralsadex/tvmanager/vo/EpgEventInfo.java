/*
 * Carries one EPG event's timing, name, rating, genre and feature flags, and sends them through a
 * Parcel in a fixed field order shared by writeToParcel and the Parcel constructor. Booleans
 * travel as the ints 1 or 0. The short description is not stored here; getShortDescription asks
 * DtvEpgProxy for it on demand using this event's channelIndex and eventId, and gets the proxy the
 * first time it is needed.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsadex.tvservice.proxy.DtvEpgProxy;

/**
 * DtvHal epg event info
 */

public class EpgEventInfo implements Parcelable {
    /**
     * This field is not written to the parcel, so an object rebuilt from one starts with null here
     * and fetches the proxy again on first use.
     */
    private DtvEpgProxy mDtvEpgProxy;
    public long startTime = 0;
    public long endTime = 0;
    public long durationTime = 0;
    public String name = "";
    public int eventId = 0;
    public boolean isScrambled = false;
    public short parentalRating = 0;
    public String description = "";
    public int parental_rate = 0;
    public int genre = 0;
    public boolean subtitle_state = false;
    public boolean teletext_state = false;
    public boolean hard_hearing_state = false;
    public int channelIndex = 0;

    /**
     * Constructor
     */
    public EpgEventInfo() {
    }

    /**
     * Parcelable constructor
     * 
     * @param in Parcelable object
     */
    public EpgEventInfo(Parcel in) {
        startTime = in.readLong();
        endTime = in.readLong();
        durationTime = in.readLong();
        name = in.readString();
        eventId = in.readInt();
        int tmp = in.readInt();
        // Only 1 maps to true; any other int read here gives false.
        isScrambled = tmp == 1 ? true : false;
        // The value was written from a short through writeInt, so this cast restores the original
        // value.
        parentalRating = (short)in.readInt();
        description = in.readString();
        parental_rate = in.readInt();
        genre = in.readInt();
        tmp = in.readInt();
        subtitle_state = tmp == 1 ? true : false;
        tmp = in.readInt();
        teletext_state = tmp == 1 ? true : false;
        tmp = in.readInt();
        hard_hearing_state = tmp == 1 ? true : false;
        channelIndex = in.readInt();
    }

    /**
     * get short description
     * 
     * @return short description
     */
    public String getShortDescription() {
        // Returns null if the lookup throws.
        String tmp = null;
        if (null == mDtvEpgProxy) {
            mDtvEpgProxy = DtvEpgProxy.getInstance();
        }
        try {
            // The two ids sent in the parcel form the lookup key, so a copy rebuilt on the other
            // side of a Parcel can still query its description.
            tmp = mDtvEpgProxy.getShortDescription(channelIndex, eventId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tmp;
    }

    /*
     * (non-Javadoc)
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /*
     * (non-Javadoc)
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order must match the Parcel constructor exactly; for example, eventId is the
        // fifth value, after the three longs and the name.
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeLong(durationTime);
        dest.writeString(name);
        dest.writeInt(eventId);
        dest.writeInt(isScrambled ? 1 : 0);
        dest.writeInt(parentalRating);
        dest.writeString(description);
        dest.writeInt(parental_rate);
        dest.writeInt(genre);
        dest.writeInt(subtitle_state ? 1 : 0);
        dest.writeInt(teletext_state ? 1 : 0);
        dest.writeInt(hard_hearing_state ? 1 : 0);
        dest.writeInt(channelIndex);
    }

    /**
     * creator instance for super object
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public EpgEventInfo createFromParcel(Parcel in) {
            return new EpgEventInfo(in);
        }

        public EpgEventInfo[] newArray(int size) {
            return new EpgEventInfo[size];
        }
    };
}
