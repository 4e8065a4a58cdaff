/*
 * Rebuilds ScheduleInfo objects from a Parcel through the package-private constructor and
 * allocates empty arrays of them.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class ScheduleInfoCreator implements Parcelable.Creator {
	ScheduleInfoCreator() {
	}

	public ScheduleInfo createFromParcel(Parcel source) {
		return new ScheduleInfo(source);
	}

	public ScheduleInfo[] newArray(int size) {
		return new ScheduleInfo[size];
	}
}
