/*
 * Carries seven integer audio stream attributes, starting with the PID and audio type, between
 * processes as a Parcelable; all are zero by default.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class TCLAudioInfo implements android.os.Parcelable
{
    public int audioPid;
    public int audioType;
    public int broadcastMixAD;
    public int aacType;
    public int aacProfileAndLevel;
    public int u8AudType;
    public int u8AudMode;

    public TCLAudioInfo()
    {
        this.audioPid = 0;
        this.audioType = 0;
        this.broadcastMixAD = 0;
        this.aacType = 0;
        this.aacProfileAndLevel = 0;
        this.u8AudType = 0;
        this.u8AudMode = 0;
    }

    /**
     * Reads the seven ints in the order writeToParcel writes them. Values are copied as they are,
     * with no range checks, and reordering either side silently swaps fields.
     */
    TCLAudioInfo(Parcel in)
    {
        this.audioPid = in.readInt();
        this.audioType = in.readInt();
        this.broadcastMixAD = in.readInt();
        this.aacType = in.readInt();
        this.aacProfileAndLevel = in.readInt();
        this.u8AudType = in.readInt();
        this.u8AudMode = in.readInt();

    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.audioPid);
        dest.writeInt(this.audioType);
        dest.writeInt(this.broadcastMixAD);
        dest.writeInt(this.aacType);
        dest.writeInt(this.aacProfileAndLevel);
        dest.writeInt(this.u8AudType);
        dest.writeInt(this.u8AudMode);
    }

    /**
     * Android looks this field up by name when unmarshalling.
     */
    public static final Parcelable.Creator CREATOR = new TCLAudioInfoCreator();
}
