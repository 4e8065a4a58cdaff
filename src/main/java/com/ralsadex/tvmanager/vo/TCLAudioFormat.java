/*
 * Holds audio format selection values (a mode, a selected index, a total item count and two
 * fixed-size int arrays) and passes them through a Parcel. The arrays are written after the three
 * scalar values.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class TCLAudioFormat implements android.os.Parcelable
{
    public int audioformat_ui_mts_mode;
    public int audioformat_set_idx;
    public int audioformat_mode_total_item;
    /**
     * The arrays are created by field initializers, which run before either constructor body, so
     * the Parcel constructor can fill them in place.
     */
    public int[] audioformat_reserved = new int[2];
    public int[] audioformat_mode_include_type = new int[5];

    public TCLAudioFormat()
    {
        this.audioformat_ui_mts_mode = 0;
        this.audioformat_set_idx = 0;
        this.audioformat_mode_total_item = 0;
        for (int i = 0; i < 2; i++)
        {
            this.audioformat_reserved[i] = 0;
        }

        for (int i = 0; i < 5; i++)
        {
            this.audioformat_mode_include_type[i] = 0;
        }
    }

    TCLAudioFormat(Parcel in)
    {
        this.audioformat_ui_mts_mode = in.readInt();
        this.audioformat_set_idx = in.readInt();
        this.audioformat_mode_total_item = in.readInt();
        // readIntArray copies into the existing array and throws a RuntimeException if the
        // parcel's length differs, so the writer's arrays must be exactly 2 and 5 long.
        in.readIntArray(this.audioformat_reserved);
        in.readIntArray(this.audioformat_mode_include_type);
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.audioformat_ui_mts_mode);
        dest.writeInt(this.audioformat_set_idx);
        dest.writeInt(this.audioformat_mode_total_item);
        dest.writeIntArray(this.audioformat_reserved);
        dest.writeIntArray(this.audioformat_mode_include_type);
    }

    public static final Parcelable.Creator CREATOR = new TCLAudioFormatCreator();
}
