/*
 * Parcelable pair of strings, a config type and a value, gathered by ConfigInfo. A constructor
 * sets both strings once and they are only read afterwards. The Parcel constructor and
 * writeToParcel use the order type then value, and the two must stay in step.
 */
package com.ralsadex.custom;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfigData implements Parcelable
{
    public static final String TAG_NAME = "ConfigData";

    private String             mConfigType;

    private String               mConfigValue;

    public ConfigData(String type, String value)
    {
        mConfigType = type;
        mConfigValue = value;
    }

    /**
     * Rebuilds an instance from a Parcel; reading in a different order from writeToParcel would
     * swap type and value.
     */
    public ConfigData(Parcel in)
    {
        mConfigType = in.readString();
        mConfigValue = in.readString();
    }

    public String getConfigTypeValue()
    {
        return mConfigType;
    }

    public String getConfigValueValue()
    {
        return mConfigValue;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(mConfigType);
        dest.writeString(mConfigValue);
    }

    /**
     * The Parcel framework uses this creator to recreate single instances and arrays.
     */
    public static final Parcelable.Creator   CREATOR = new Parcelable.Creator()
                                                     {
                                                         public ConfigData createFromParcel(Parcel in)
                                                         {
                                                             return new ConfigData(in);
                                                         }

                                                         public ConfigData[] newArray(int size)
                                                         {
                                                             return new ConfigData[size];
                                                         }
                                                     };

    /**
     * Prints the type only, not the value.
     */
    public String toString()
    {
        return this.getConfigTypeValue();
    }

}
