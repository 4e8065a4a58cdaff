/*
 * Describes subtitle state: the current subtitle index, an on flag, a teletext state, and a list
 * of DtvSubtitleMenuService entries whose length is given by subtitleServiceNumber. In the Parcel
 * the four scalar fields come first, followed by each entry written inline by its own
 * writeToParcel. The reader uses the count to decide how many entries to rebuild with
 * DtvSubtitleMenuService.CREATOR.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DtvSubtitleInfo implements Parcelable
{
    private static final String TAG = "DtvSubtitleInfo";

    public int currentSubtitleIndex;
    /**
     * Controls how many list entries are written and how many are read back, so when writing it
     * must not exceed the size of subtitleServices.
     */
    public int subtitleServiceNumber;
    public boolean subtitleOn;
    public int ttxstate;

    /**
     * The no-argument constructor leaves this null, so writing then works only while
     * subtitleServiceNumber is 0.
     */
    public List subtitleServices;

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
    {
        @Override
        public DtvSubtitleInfo createFromParcel(Parcel in)
        {
            return new DtvSubtitleInfo(in);
        }

        @Override
        public DtvSubtitleInfo[] newArray(int size)
        {
            return new DtvSubtitleInfo[size];
        }
    };

    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeInt(currentSubtitleIndex);
        parcel.writeInt(subtitleServiceNumber);
        parcel.writeInt(subtitleOn?1:0);
        parcel.writeInt(ttxstate);

        // Entries carry no type tag or length prefix, so the reader depends entirely on the count
        // written above.
        for (int i = 0; i < subtitleServiceNumber; i++)
        {
            DtvSubtitleMenuService tmp = (DtvSubtitleMenuService) subtitleServices.get(i);
            tmp.writeToParcel(parcel,flags);
        }
    }

    DtvSubtitleInfo(Parcel in)
    {
        currentSubtitleIndex = in.readInt();
        subtitleServiceNumber = in.readInt();
        subtitleOn = (in.readInt()==1)?true:false;
        ttxstate = in.readInt();

        // A fresh list is built even for a count of 0, so an instance rebuilt from a Parcel never
        // has a null list.
        subtitleServices = new ArrayList();

        for (int i = 0; i < subtitleServiceNumber; i++)
        {
            DtvSubtitleMenuService tmp = (DtvSubtitleMenuService) DtvSubtitleMenuService.CREATOR.createFromParcel(in);
            subtitleServices.add(tmp);
        }
    }

    public DtvSubtitleInfo()
    {

    }
}
