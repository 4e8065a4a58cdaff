/*
 * Describes one subtitle service by language, subtitle type, reference count and a four-char code
 * array, written to a Parcel as three ints and a char array.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class DtvSubtitleMenuService implements Parcelable
{
    public EnTCLLanguage language;
    public DtvSubtitleType.EnTCLDtvSubtitleType subtitleType;
    public int refCount;
    public char[] stringCodes = new char[4];

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
    {
        @Override
        public DtvSubtitleMenuService createFromParcel(Parcel in)
        {
            return new DtvSubtitleMenuService(in);
        }

        @Override
        public DtvSubtitleMenuService[] newArray(int size)
        {
            return new DtvSubtitleMenuService[size];
        }
    };

    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // Both enums must be non-null here, and the language crosses as its ordinal, so both ends
        // need the same EnTCLLanguage order.
        parcel.writeInt(language.ordinal());
        // The type goes out as its value rather than its ordinal, and the reader maps that value
        // back to an ordinal.
        parcel.writeInt(subtitleType.getValue());
        parcel.writeInt(refCount);
        parcel.writeCharArray(stringCodes);
    }

    DtvSubtitleMenuService(Parcel in)
    {
        language = EnTCLLanguage.values()[in.readInt()];
        int seq = DtvSubtitleType.EnTCLDtvSubtitleType.getOrdinalThroughValue(in.readInt() );
        subtitleType = DtvSubtitleType.EnTCLDtvSubtitleType.values()[seq];
        // Passing through short keeps only 16 bits, so 70000 comes back as 4464 and 40000 as
        // -25536.
        refCount = (short) in.readInt();

        // Fills the existing four-element array, and Parcel rejects a written array of a different
        // length, so writers must keep stringCodes at four chars.
        in.readCharArray(stringCodes);
    }

    public DtvSubtitleMenuService()
    {

    }
}
