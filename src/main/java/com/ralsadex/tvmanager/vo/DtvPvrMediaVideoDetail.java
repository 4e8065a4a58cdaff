/*
 * Records a recording's date as separate year, month and day ints plus a name and path, and writes
 * them to a Parcel ints first, then strings.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
* @brief [struct] Describe the property of video file.
*
*/
public class DtvPvrMediaVideoDetail implements Parcelable{
	/**
	 * No range check is made, so zero (the default) or any other int passes through as given.
	 */
	public int year;  /* year of recording */
	public int month; /* month of recording */
	public int day;   /* day of recording */
	public String name;  /* Name of recording */
	public String path;  /* Path of recording */

	public DtvPvrMediaVideoDetail()
	{
		year = 0;
		month = 0;
		day = 0;
		name = "";
		path = "";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		// With default values this prints "Year=0, Month=0, Day=0, Name=, Path=".
		return "Year="+year+", Month="+month+", Day="+day+", Name="+name+", Path="+path;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(year);
		dest.writeInt(month);
		dest.writeInt(day);
		dest.writeString(name);
		dest.writeString(path);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
	{
		@Override
		public DtvPvrMediaVideoDetail createFromParcel(Parcel in)
		{
			return new DtvPvrMediaVideoDetail(in);
		}
		@Override
		public DtvPvrMediaVideoDetail[] newArray(int size)
		{
			return new DtvPvrMediaVideoDetail[size];
		}
	};

	/**
	 * Reads the three date ints before the two strings, the same order writeToParcel uses.
	 */
	public DtvPvrMediaVideoDetail(Parcel in)
	{
		year = in.readInt();
		month = in.readInt();
		day = in.readInt();
		name = in.readString();
		path = in.readString();
	}
}
