/*
 * Packages signal quality, signal strength, and the subtitle and teletext states as four ints that
 * cross a Parcel in declaration order.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class DtvProgramSignalInfo implements Parcelable
{
    public int signalquality;
    public int signalStrength;
    /**
     * Kept as a plain int and copied through unchanged, so whoever fills it decides how it is
     * encoded; the same holds for is_teletext_on.
     */
    public int is_subtitle_on;
    public int is_teletext_on;


    public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
    {
        @Override
        public DtvProgramSignalInfo createFromParcel(Parcel in)
        {
            return new DtvProgramSignalInfo(in);
        }

        @Override
        public DtvProgramSignalInfo[] newArray(int size)
        {
            return new DtvProgramSignalInfo[size];
        }
    };

    public DtvProgramSignalInfo()
    {
    }

    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeInt(signalquality);//signal quality
        parcel.writeInt(signalStrength);//signal strength
        parcel.writeInt(is_subtitle_on);
        parcel.writeInt(is_teletext_on);

    }

    /**
     * Mirrors writeToParcel field for field, so a new field must be added at the same position in
     * both methods.
     */
    DtvProgramSignalInfo(Parcel in)
    {
        signalquality = in.readInt();//signal quality
        signalStrength = in.readInt();//signal strength
        is_subtitle_on = in.readInt();
        is_teletext_on = in.readInt();
    }

}
