/*
 * Carries a media file's name, path and size in bytes, and passes them through a Parcel as two
 * strings and a long.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
*@brief DTV PVR Media File Information.
*/
public class DtvPvrMediaFileInfo implements Parcelable {

	public String name;/**< file name. */
	public String path;/**< file path. */
	/**
	 * A long, so sizes beyond the int limit of 2,147,483,647, such as 3,000,000,000 bytes, fit
	 * without overflow.
	 */
	public long sizeInByte;	/**< file size(Byte). */

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		return "FileName="+name+", Path="+path+", Size="+sizeInByte;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(path);
		// Written with writeLong, so the reader must use readLong; reading it as an int would
		// misalign everything after it.
		dest.writeLong(sizeInByte);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
	{
		@Override
		public DtvPvrMediaFileInfo createFromParcel(Parcel in)
		{
			return new DtvPvrMediaFileInfo(in);
		}
		@Override
		public DtvPvrMediaFileInfo[] newArray(int size)
		{
			return new DtvPvrMediaFileInfo[size];
		}
	};

	public DtvPvrMediaFileInfo()
	{
		name = "";
		path = "";
		sizeInByte = 0;
	}

	public DtvPvrMediaFileInfo(Parcel in)
	{
		name = in.readString();
		path = in.readString();
		sizeInByte = in.readLong();
	}

}
