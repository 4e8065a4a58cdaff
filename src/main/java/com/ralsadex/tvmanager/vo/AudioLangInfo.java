/*
 * Carries an audio language count and a selected audio index, moved through a Parcel as two ints
 * in a fixed order.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioLangInfo implements Parcelable
{
    public int audioLangNum;
    public int currentAudioIndex;

    public  AudioLangInfo(int langNum, int index)
    {
        currentAudioIndex = index;
        audioLangNum = langNum;
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
    {
        @Override
        public AudioLangInfo createFromParcel(Parcel in)
        {
            return new AudioLangInfo(in);
        }

        @Override
        public AudioLangInfo[] newArray(int size)
        {
            return new AudioLangInfo[size];
        }
    };

    public int describeContents()
    {
        return 0;
    }

    @Override
    public String toString()
    {
        // Appends both fields to Object's default text; a count of 3 and index 1 end in
        // ",audioLangNum=3,currentAudioIndex=1".
        return super.toString()+",audioLangNum="+audioLangNum+",currentAudioIndex="+currentAudioIndex;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeInt(audioLangNum);
        parcel.writeInt(currentAudioIndex);
    }

    /**
     * Reads the ints in the order writeToParcel wrote them; swapping the order on either side
     * would exchange count and index.
     */
    AudioLangInfo(Parcel in)
    {
        audioLangNum = in.readInt();
        currentAudioIndex = in.readInt();
    }
}
