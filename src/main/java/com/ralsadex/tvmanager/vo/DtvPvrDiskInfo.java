/*
 * Pairs a mount path with a device path and sends both through a Parcel as strings, mount path
 * first.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class DtvPvrDiskInfo implements Parcelable
{
    public String mountPath = "";
    public String devPath = "";

    public DtvPvrDiskInfo()
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(mountPath);
        dest.writeString(devPath);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
    {
        @Override
        public DtvPvrDiskInfo createFromParcel(Parcel in)
        {
            return new DtvPvrDiskInfo(in);
        }
        @Override
        public DtvPvrDiskInfo[] newArray(int size)
        {
            return new DtvPvrDiskInfo[size];
        }
    };

    /**
     * Takes the device path first even though the mount path is stored and parcelled first, so
     * callers must not pass the arguments in field order.
     */
    public DtvPvrDiskInfo(String devicePath, String mntPath)
    {
        mountPath = mntPath;
        devPath = devicePath;
    }

    /**
     * Reads the mount path before the device path, matching writeToParcel.
     */
    DtvPvrDiskInfo(Parcel in)
    {
        mountPath = in.readString();
        devPath = in.readString();
    }
}
