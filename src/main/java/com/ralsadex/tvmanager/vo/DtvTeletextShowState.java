/*
 * Holds four integer teletext display states and carries them across process boundaries as a
 * Parcelable. writeToParcel writes the four ints, and CREATOR rebuilds the object through the
 * Parcel constructor, which reads them back in the same order.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Dtv teletext show state info
 */

public class DtvTeletextShowState implements Parcelable {
    public int reVealState;
    public int cycleSubPageState;
    public int newsFlashState;
    public int alarmpageState;

    /**
     * Constractor
     */
    public DtvTeletextShowState() {
    }

    /**
     * Reads must follow the write order in writeToParcel; swapping two lines would silently put
     * one state's value into another field.
     */
    public DtvTeletextShowState(Parcel in) {
        reVealState = in.readInt();
        cycleSubPageState = in.readInt();
        newsFlashState = in.readInt();
        alarmpageState = in.readInt();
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
        dest.writeInt(reVealState);
        dest.writeInt(cycleSubPageState);
        dest.writeInt(newsFlashState);
        dest.writeInt(alarmpageState);
    }

    /**
     * This is a raw Creator type, but createFromParcel and newArray still return
     * DtvTeletextShowState objects.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public DtvTeletextShowState createFromParcel(Parcel in) {
            return new DtvTeletextShowState(in);
        }

        public DtvTeletextShowState[] newArray(int size) {
            return new DtvTeletextShowState[size];
        }
    };
}
