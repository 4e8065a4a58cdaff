/*
 * Rebuilds SatOperatorInfo objects from a Parcel through the package-private constructor and
 * allocates empty arrays of them.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

final class SatOperatorInfoCreator implements Parcelable.Creator {
	SatOperatorInfoCreator() {
	}

	public SatOperatorInfo createFromParcel(Parcel source) {
		return new SatOperatorInfo(source);
	}

	public SatOperatorInfo[] newArray(int size) {
		return new SatOperatorInfo[size];
	}
}
