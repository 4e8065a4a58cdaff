/*
 * Immutable pair of a bouquet ID and a name that can travel through an Android Parcel; BouquetInfo
 * collects these pairs. writeToParcel and the Parcel constructor must handle the two strings in
 * the same order, ID then name, or the values swap on the way back.
 */
package com.ralsadex.custom;

import android.os.Parcel;
import android.os.Parcelable;

public class BouquetData implements Parcelable
{
    public static final String TAG_NAME = "BouquetData";

    private String mBouquetID = null;

    private String mBouquetName = null;

    public BouquetData(String id, String name)
    {
        mBouquetID = id;
        mBouquetName = name;
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; CREATOR calls this constructor.
     */
    public BouquetData(Parcel in)
    {
        mBouquetID = in.readString();
        mBouquetName = in.readString();
    }

    public String getBouquetID()
    {
        return mBouquetID;
    }

    public String getBouquetName()
    {
        return mBouquetName;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(mBouquetID);
        dest.writeString(mBouquetName);
    }

    /**
     * The Parcel framework uses this creator to rebuild single instances and arrays of this class.
     */
    public static final Parcelable.Creator   CREATOR = new Parcelable.Creator()
                                                     {
                                                         public BouquetData createFromParcel(Parcel in)
                                                         {
                                                             return new BouquetData(in);
                                                         }

                                                         public BouquetData[] newArray(int size)
                                                         {
                                                             return new BouquetData[size];
                                                         }
                                                     };

    /**
     * Shows the ID only, so it returns null when the ID is null.
     */
    public String toString()
    {
        return this.getBouquetID();
    }

}
