/*
 * Rebuilds audio format objects from a Parcel through the package-private constructor, and
 * allocates arrays of the requested size filled with null.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class TCLAudioFormatCreator implements Parcelable.Creator
{
    TCLAudioFormatCreator()
    {
    }

    public TCLAudioFormat createFromParcel(Parcel source)
    {
        return new TCLAudioFormat(source);
    }

    public TCLAudioFormat[] newArray(int size)
    {
        return new TCLAudioFormat[size];
    }
}
