/*
 * Parcelable bundle of ten strings describing a sort: a mode, a table, a descriptor tag, start and
 * length pairs for a loop, an LCN and a service ID, plus an LCNable flag. SortInfo collects these
 * bundles. Every value is stored as text exactly as given and is never parsed here, so any null or
 * non-numeric check falls to whoever reads the getters. The constructor, the Parcel constructor
 * and writeToParcel all list the fields in one fixed order that the three must share.
 */
package com.ralsadex.custom;

import android.os.Parcel;
import android.os.Parcelable;

public class SortData implements Parcelable
{
    public static final String TAG_NAME    = "SortData";

    private String             sortMode    = null;

    private String             sortTable   = null;

    private String             desctag     = null;

    private String             loopBitStart= null;

    private String             loopBitLen  = null;

    private String             lcnBitStart = null;

    private String             lcnBitLen   = null;

    private String             svrIDBitStart = null;

    private String             svrIDBitLen = null;

    private String             mLCNable    = null;

    /**
     * Takes the ten values by position. Because all are Strings, swapping two arguments, such as a
     * start and a length, still compiles and goes unnoticed.
     */
    public SortData(String Mode, String table, String tag, String bitstart, String bitlen, String lcnstart,
            String lcnlen, String svridstart, String svridlen, String lcnable)
    {
        sortMode = Mode;
        sortTable = table;
        desctag = tag;
        loopBitStart = bitstart;
        loopBitLen = bitlen;
        lcnBitStart = lcnstart;
        lcnBitLen = lcnlen;
        svrIDBitStart = svridstart;
        svrIDBitLen = svridlen;
        mLCNable = lcnable;
    }

    /**
     * Reads the ten strings in exactly the sequence writeToParcel writes them. A field added to
     * one must be added at the same position in the other.
     */
    public SortData(Parcel in)
    {
        sortMode = in.readString();
        sortTable = in.readString();
        desctag = in.readString();
        loopBitStart = in.readString();
        loopBitLen = in.readString();
        lcnBitStart = in.readString();
        lcnBitLen = in.readString();
        svrIDBitStart = in.readString();
        svrIDBitLen = in.readString();
        mLCNable = in.readString();
    }

    public String getDesctag()
    {
        return desctag;
    }

    public String getLCNable()
    {
        return mLCNable;
    }

    public String getLcnBitLen()
    {
        return lcnBitLen;
    }

    public String getLcnBitStart()
    {
        return lcnBitStart;
    }

    public String getLoopBitLen()
    {
        return loopBitLen;
    }

    public String getLoopBitStart()
    {
        return loopBitStart;
    }

    public String getSortMode()
    {
        return sortMode;
    }

    public String getSortTable()
    {
        return sortTable;
    }

    public String getSvrIDBitLen()
    {
        return svrIDBitLen;
    }

    public String getSvrIDBitStart()
    {
        return svrIDBitStart;
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes the fields in constructor order, mode first and LCNable last.
     */
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(sortMode);
        dest.writeString(sortTable);
        dest.writeString(desctag);
        dest.writeString(loopBitStart);
        dest.writeString(loopBitLen);
        dest.writeString(lcnBitStart);
        dest.writeString(lcnBitLen);
        dest.writeString(svrIDBitStart);
        dest.writeString(svrIDBitLen);
        dest.writeString(mLCNable);
    }

    /**
     * The Parcel framework uses this creator to rebuild instances and arrays.
     */
    public static final Parcelable.Creator   CREATOR = new Parcelable.Creator()
                                                     {
                                                         public SortData createFromParcel(Parcel in)
                                                         {
                                                             return new SortData(in);
                                                         }

                                                         public SortData[] newArray(int size)
                                                         {
                                                             return new SortData[size];
                                                         }
                                                     };

    /**
     * Shows only the sort mode.
     */
    public String toString()
    {
        return this.getSortMode();
    }
}
