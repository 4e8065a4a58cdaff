package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable snapshot of the audio tracks. The Parcel layout is four ints, then three int arrays,
 * then audioSelCount TCLAudioInfo records.
 */
public class TCLAudioLanguageInfo implements Parcelable{

	public int audioCount;            // number of audio languages
	/*returns the current played audioindex(which index audio is playing.value of current audio index in aui1AudiocodeChkResult list  for hls)*/

	public int curAudioIdx;

	public int audioSelCount;         // audio selected count;
	public int Is_CurrentPID_DualMono; //check is current audio is dual mono;
	public int[] langCode;            // audio language code
	public int[] audioAdMixed;        // audio language ad mixed status
	public int[] audioMainMixed;      // audio language main mixed status
	public List<TCLAudioInfo> stAudInfo;     // audio lang info

	public TCLAudioLanguageInfo(){}

	public int describeContents() {
		return 0;
	}

	/*
	 * Flatten this object in to a Parcel.
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(this.audioCount);
		out.writeInt(this.curAudioIdx);
		out.writeInt(this.audioSelCount);
		out.writeInt(this.Is_CurrentPID_DualMono);
		// Each array is written with its own length, or -1 when null, and read back as written.
		out.writeIntArray(this.langCode);
		out.writeIntArray(this.audioAdMixed);
		out.writeIntArray(this.audioMainMixed);
		// Records go back to back with no count of their own, so stAudInfo needs at least
		// audioSelCount items. Any extra items are not written.
		for(int i=0;i<this.audioSelCount;i++){
			this.stAudInfo.get(i).writeToParcel(out, flags);
		}
	}
	/**
	 * Reads in the same order writeToParcel writes. audioCount plays no part in sizing anything.
	 */
	TCLAudioLanguageInfo(Parcel in) {
		this.audioCount = in.readInt();
		this.curAudioIdx = in.readInt();
		this.audioSelCount = in.readInt();
		this.Is_CurrentPID_DualMono = in.readInt();
		this.langCode = in.createIntArray();
		this.audioAdMixed = in.createIntArray();
		this.audioMainMixed = in.createIntArray();

		this.stAudInfo = new ArrayList<TCLAudioInfo>();
		for(int i=0; i<this.audioSelCount;i++){
			TCLAudioInfo audioInfo=(TCLAudioInfo)TCLAudioInfo.CREATOR.createFromParcel(in);
			this.stAudInfo.add(audioInfo);
		}
	}

	public static final Creator CREATOR = new Creator() {
		public TCLAudioLanguageInfo createFromParcel(Parcel in) {
			return new TCLAudioLanguageInfo(in);
		}

		public TCLAudioLanguageInfo[] newArray(int size) {
			return new TCLAudioLanguageInfo[size];
		}
	};
}
