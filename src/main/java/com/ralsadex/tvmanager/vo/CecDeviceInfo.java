/*
 * Describes one device by logical address, physical address, number, type and name, and flattens
 * it into a Parcel as four ints followed by a string.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class CecDeviceInfo implements Parcelable
{
    public int  devLogAddr  = 0;
    public int  devPhyAddr  = 0;
    public int  devNum      = 0;
    public int  devType     = 0;
    /**
     * Starts as "" rather than null, but a null assigned later is still written and read back as
     * null by the Parcel string calls.
     */
    public String devName   = "";

   
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
    {

        @Override
        public CecDeviceInfo createFromParcel(Parcel in)
        {
            return new CecDeviceInfo(in);
        }

        @Override
        public CecDeviceInfo[] newArray(int size)
        {
            return new CecDeviceInfo[size];
        }

    };

    public CecDeviceInfo()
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
        dest.writeInt(devLogAddr);
        dest.writeInt(devPhyAddr);
        dest.writeInt(devNum);
        dest.writeInt(devType);
        dest.writeString(devName);       
    }
    
    /**
     * Must read fields in exactly the order writeToParcel writes them, since the Parcel holds no
     * field names.
     */
    CecDeviceInfo(Parcel in) 
    {
        devLogAddr = in.readInt();
        devPhyAddr = in.readInt();
        devNum     = in.readInt();
        devType    = in.readInt();
        devName    = in.readString();   
    }
}
