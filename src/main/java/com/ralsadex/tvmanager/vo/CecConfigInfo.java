/*
 * Holds two on/off settings, autoStandby and autoPowerOn, and sends them through a Parcel with
 * each boolean encoded as an int.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class CecConfigInfo implements Parcelable
{
    public boolean autoStandby = false;
    public boolean autoPowerOn = false;

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
    {
        @Override
        public CecConfigInfo createFromParcel(Parcel in)
        {
            return new CecConfigInfo(in);
        }

        @Override
        public CecConfigInfo[] newArray(int size)
        {
            return new CecConfigInfo[size];
        }
    };

    public CecConfigInfo()
    {
    }

    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // Booleans go out as 1 or 0 because the reader compares against 1.
        parcel.writeInt(autoStandby ? 1 : 0);
        parcel.writeInt(autoPowerOn ? 1 : 0);
    }

    CecConfigInfo(Parcel in)
    {
        // Only an exact 1 reads back as true; any other value, such as 2 or -1, becomes false.
        autoStandby = (in.readInt() == 1) ? true : false;
        autoPowerOn = (in.readInt() == 1) ? true : false;
    }
}
