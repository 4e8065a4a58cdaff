/*
 * Mutable Parcelable pair of int values, a centre frequency and a NIT version. Both are 0 until
 * set through the setters or read from a Parcel in frequency-then-version order.
 */
package com.ralsadex.custom;

import android.os.Parcel;
import android.os.Parcelable;

public class NitDBInfo implements Parcelable  {

	int mCentreFreq;
	int mNitVersion;

	public NitDBInfo() {
	}

	/**
	 * The field order here must match writeToParcel.
	 */
	public NitDBInfo(Parcel in) {
		mCentreFreq = in.readInt();
		mNitVersion = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mCentreFreq);
		dest.writeInt(mNitVersion);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public NitDBInfo createFromParcel(Parcel in) {
			return new NitDBInfo(in);
		}

		public NitDBInfo[] newArray(int size) {
			return new NitDBInfo[size];
		}
	};
	
	
	public int getCentreFreq() {
		return mCentreFreq;
	}

	public int getNitVersion() {
		return mNitVersion;
	}

	/**
	 * Sets the centre frequency that getCentreFreq reads back.
	 */
	public void setCntreFreq(int freq) {
		mCentreFreq = freq;
	}

	public void setNitVersion(int version) {
		mNitVersion = version;
	}
}
