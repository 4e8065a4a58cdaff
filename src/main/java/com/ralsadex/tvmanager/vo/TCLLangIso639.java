/*
 * Holds a three-element ISO 639 language entry with audio mode, type and validity flags, and
 * carries them between processes as a Parcelable; the Parcel constructor reads the fields in the
 * order writeToParcel writes them.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class TCLLangIso639 implements Parcelable
{
	
	public int[] u8ISOLangInfo ;
	public int u8AudMode;
	public int u8AudType;
	public int u8IsValid;
	
	public TCLLangIso639(){
		u8ISOLangInfo = new int[3];
		for(int i=0;i<3;i++){
			u8ISOLangInfo[i] = 0;
		}
		u8AudMode = 0;
		u8AudType = 0;
		u8IsValid = 0;
	}
		  
	public int describeContents() {
		return 0;
	}

	/*
	 * Flatten this object in to a Parcel.
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeIntArray(this.u8ISOLangInfo);
		out.writeInt(this.u8AudMode);
		out.writeInt(this.u8AudType);
		out.writeInt(this.u8IsValid);
	}
	TCLLangIso639(Parcel in) {
		this.u8ISOLangInfo = new int[3];
		// The written array must have exactly three elements, because Parcel.readIntArray throws
		// when the stored length differs from this preallocated array.
		in.readIntArray(this.u8ISOLangInfo);
		this.u8AudMode = in.readInt();
		this.u8AudType = in.readInt();
		this.u8IsValid = in.readInt();
	}
	
	public static final Creator CREATOR = new Creator() {
		public TCLLangIso639 createFromParcel(Parcel in) {
			return new TCLLangIso639(in);
		}

		public TCLLangIso639[] newArray(int size) {
			return new TCLLangIso639[size];
		}
	};

}
