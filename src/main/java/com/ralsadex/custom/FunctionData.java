/*
 * Parcelable holder for two strings, the support string and the protocol content string, collected
 * by FunctionInfo. Unlike its sibling data classes it defines no toString, so printing an instance
 * gives the default Object form.
 */
package com.ralsadex.custom;

import android.os.Parcel;
import android.os.Parcelable;

public class FunctionData implements Parcelable
{
    public static final String TAG_NAME = "FunctionData";

    private String             mSupport;

    private String             mProtoclContent;

    /**
     * Stores the second argument as the protocol content that getProtoclContent returns.
     */
    public FunctionData(String support, String functionContrent)
    {
        mSupport = support;
        mProtoclContent = functionContrent;
    }

    /**
     * Reads support first, then content, mirroring writeToParcel; the two must change together.
     */
    public FunctionData(Parcel in)
    {
        mSupport = in.readString();
        mProtoclContent = in.readString();
    }

    public String getProtoclContent()
    {
        return mProtoclContent;
    }

    public String getSupport()
    {
        return mSupport;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(mSupport);
        dest.writeString(mProtoclContent);
    }

    /**
     * The Parcel framework calls this creator to rebuild instances and arrays.
     */
    public static final Parcelable.Creator   CREATOR = new Parcelable.Creator()
                                                     {
                                                         public FunctionData createFromParcel(Parcel in)
                                                         {
                                                             return new FunctionData(in);
                                                         }

                                                         public FunctionData[] newArray(int size)
                                                         {
                                                             return new FunctionData[size];
                                                         }
                                                     };

}
