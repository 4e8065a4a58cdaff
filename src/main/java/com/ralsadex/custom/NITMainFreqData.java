/*
 * Parcelable record of a main frequency, a symbol rate and a QAM value, all kept as strings and
 * gathered by NITMainFreqInfo. getMainFreq substitutes a "(Default)" label for a missing
 * frequency, and toString uses that label. The Parcel path carries the raw fields, so a null
 * frequency stays null after a round trip.
 */
package com.ralsadex.custom;

import android.os.Parcel;
import android.os.Parcelable;

public class NITMainFreqData implements Parcelable
{
    public static final String TAG_NAME   = "NITMainFreqData";

    private String             mainFreq   = null;

    private String             symbolRate = null;

    private String             qam        = null;

    public NITMainFreqData(String frequency, String rate, String databaseqam)
    {
        mainFreq = frequency;
        symbolRate = rate;
        qam = databaseqam;
    }

    /**
     * Reads frequency, symbol rate and QAM in the order writeToParcel writes them.
     */
    public NITMainFreqData(Parcel in)
    {
        mainFreq = in.readString();
        symbolRate = in.readString();
        qam = in.readString();
    }

    /**
     * Returns the label "(Default)" instead of null when no frequency was set, so callers always
     * get a string.
     */
    public String getMainFreq()
    {
        return mainFreq == null ? "(Default)" : mainFreq;
    }

    public String getQAM()
    {
        return qam;
    }

    public String getSymbolRate()
    {
        return symbolRate;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        // Writes the raw field rather than getMainFreq, so a null survives the round trip instead
        // of becoming "(Default)".
        dest.writeString(mainFreq);
        dest.writeString(symbolRate);
        dest.writeString(qam);
    }

    public static final Parcelable.Creator   CREATOR = new Parcelable.Creator()
                                                     {
                                                         public NITMainFreqData createFromParcel(Parcel in)
                                                         {
                                                             return new NITMainFreqData(in);
                                                         }

                                                         public NITMainFreqData[] newArray(int size)
                                                         {
                                                             return new NITMainFreqData[size];
                                                         }
                                                     };

    public String toString()
    {
        return this.getMainFreq();
    }

}
