/*
 * Rebuilds AtvScanResult objects from a Parcel through that class's Parcel constructor, and
 * supplies typed arrays when a Parcel reads several of them.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class AtvScanResultCreator implements Parcelable.Creator<AtvScanResult>
{
    @Override
    public AtvScanResult createFromParcel(Parcel in)
    {
        return new AtvScanResult(in);
    }

    @Override
    public AtvScanResult[] newArray(int size)
    {
        return new AtvScanResult[size];
    }
}
