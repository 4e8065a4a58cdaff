/*
 * Factory that Android reaches through SatInfo.CREATOR to rebuild SatInfo objects from a Parcel
 * and to allocate arrays of them.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class SatInfoCreator implements Parcelable.Creator
{

    SatInfoCreator()
    {
    }

    public SatInfo createFromParcel(Parcel source)
    {
        return new SatInfo(source);
    }

    public SatInfo[] newArray(int size)
    {
        return new SatInfo[size];
    }

}
