/*
 * Carries one satellite operator's id, network id and name between processes as a Parcelable. The
 * no-argument constructor gives zero ids and a single-space name, the setters change them, and
 * CREATOR rebuilds an instance on the receiving side.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class SatOperatorInfo implements android.os.Parcelable
{

    private int mOperatorId;
    private int mNetworkId;
    private String mOperatorName;

    public SatOperatorInfo()
    {
        this.mOperatorId = 0;
        this.mNetworkId = 0;
        this.mOperatorName = " ";
    }

    /**
     * Reads the two ids and then the name, in the order writeToParcel writes them; swapping the
     * two int reads would silently exchange the operator and network ids.
     */
    SatOperatorInfo(Parcel source)
    {
        this.mOperatorId = source.readInt();
        this.mNetworkId = source.readInt();
        this.mOperatorName = source.readString();
    }

    public int describeContents()
    {
        return 0;
    }

    public int getId()
    {
        return this.mOperatorId;
    }

    public String getName()
    {
        return this.mOperatorName;
    }

    public int getNetworkId()
    {
        return this.mNetworkId;
    }

    public void setId(int operatorId)
    {
        this.mOperatorId = operatorId;
    }

    public void setName(String name)
    {
        this.mOperatorName = name;
    }

    public void setNetworkId(int networkId)
    {
        this.mNetworkId = networkId;
    }

    public String toString()
    {
        return super.toString() + ":mOperatorId-" + this.mOperatorId + ",mNetworkId-" + this.mNetworkId + "," +
                "mOperatorName-" + this.mOperatorName;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.mOperatorId);
        dest.writeInt(this.mNetworkId);
        dest.writeString(this.mOperatorName);
    }

    /**
     * Looked up by name during unmarshalling, so it must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new SatOperatorInfoCreator();
}
