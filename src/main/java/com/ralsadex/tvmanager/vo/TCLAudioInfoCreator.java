/*
 * Rebuilds audio info objects from a Parcel by calling the package-private constructor, and
 * allocates arrays of them.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class TCLAudioInfoCreator implements Parcelable.Creator
{
    TCLAudioInfoCreator()
    {
    }

    public TCLAudioInfo createFromParcel(Parcel source)
    {
        return new TCLAudioInfo(source);
    }

    public TCLAudioInfo[] newArray(int size)
    {
        return new TCLAudioInfo[size];
    }
}
