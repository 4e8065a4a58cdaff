/*
 * Holds one recording file's name, directory, channel number and name, program name and date,
 * round-trips them through a Parcel, and gives a readable one-line dump through toString.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
* @brief [struct] Describe the property of recording file.
*/

public class DtvPvrFileProperty implements Parcelable{
	public String fileName;  /* recording file name */
	public String path;  /* directory of the recording file */
	public int chNum;  /* channel number */
	public String chName;  /* channel name */
	public String proName;  /* program name */
	public String recordDate;  /* Date of recording */

	/**
	 * Fills every string with "" so toString and writeToParcel see no null unless a caller later
	 * sets one.
	 */
	public DtvPvrFileProperty()
	{
		fileName = "";
		path = "";
		chNum = 0;
		chName = "";
		proName = "";
		recordDate = "";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		return "FileName="+fileName+", Path="+path+", ChNum="+chNum+", ChName="+chName+", ProName="+proName+", RecordDate="+recordDate;
	}



	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(fileName);
		dest.writeString(path);
		// The only int sits third in the stream, between path and chName, and the reader must take
		// it at the same position.
		dest.writeInt(chNum);
		dest.writeString(chName);
		dest.writeString(proName);
		dest.writeString(recordDate);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
	{
		@Override
		public DtvPvrFileProperty createFromParcel(Parcel in)
		{
			return new DtvPvrFileProperty(in);
		}
		@Override
		public DtvPvrFileProperty[] newArray(int size)
		{
			return new DtvPvrFileProperty[size];
		}
	};

	/**
	 * Public, so code outside this package can also call it directly; it must consume exactly the
	 * six values writeToParcel produced, in the same order.
	 */
	public DtvPvrFileProperty(Parcel in)
	{
		fileName = in.readString();
		path = in.readString();
		chNum = in.readInt();
		chName = in.readString();
		proName = in.readString();
		recordDate = in.readString();
	}
}
