/*
 * A plain public-field holder that can be written to a Parcel. Five ints and the name come first,
 * then the service type as an ordinal, the antenna byte and the three stream ids. The seven flags
 * follow as one boolean array. The constructor that takes a Parcel must read in exactly this
 * order, so a field added on one side must be added to the other at the same spot.
 */
package tvos.tv.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;

/**
 * The service's snapshot of one program, passed to clients through ITvChannelProxy. TChannelManager
 * copies it into a ProgramInfo.
 */
public class ProgramInfoInner implements Parcelable {
    public int dbPrimaryKey;
    public int channelId;
    public int number;
    public int index;
    public String programName;
    public int freq;
    public EnTCLMemberServiceType serviceType;
    public byte antennaType;
    public int serviceID;
    public int transportStreamID;
    public int onID;
    public boolean isSkip;
    public boolean isDelete;
    public boolean isHide;
    public boolean isFavorite;
    public boolean isLock;
    public boolean isScramble;
    public boolean isUnlocked;

    public ProgramInfoInner() {
    }

    /**
     * Reads the values in writeToParcel's order. A service type of -1 stands for none.
     */
    ProgramInfoInner(Parcel in) {
        dbPrimaryKey = in.readInt();
        channelId = in.readInt();
        number = in.readInt();
        index = in.readInt();
        programName = in.readString();
        freq = in.readInt();
        int type = in.readInt();
        // A non-negative value indexes values() directly, so it must be an ordinal written by
        // writeToParcel; a larger one throws ArrayIndexOutOfBoundsException.
        serviceType = type < 0 ? null : EnTCLMemberServiceType.values()[type];
        antennaType = in.readByte();
        serviceID = in.readInt();
        transportStreamID = in.readInt();
        onID = in.readInt();
        // readBooleanArray needs an array of the same length that was written. Seven matches the
        // array in writeToParcel; any other length makes Parcel throw RuntimeException.
        boolean[] flags = new boolean[7];
        in.readBooleanArray(flags);
        isSkip = flags[0];
        isDelete = flags[1];
        isHide = flags[2];
        isFavorite = flags[3];
        isLock = flags[4];
        isScramble = flags[5];
        isUnlocked = flags[6];
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there is no flag to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dbPrimaryKey);
        dest.writeInt(channelId);
        dest.writeInt(number);
        dest.writeInt(index);
        dest.writeString(programName);
        dest.writeInt(freq);
        // A null service type becomes -1, which the reading constructor turns back into null.
        dest.writeInt(serviceType == null ? -1 : serviceType.ordinal());
        dest.writeByte(antennaType);
        dest.writeInt(serviceID);
        dest.writeInt(transportStreamID);
        dest.writeInt(onID);
        // The position of each flag fixes its index in the reading constructor: isSkip is 0, and
        // so on through isUnlocked at 6.
        dest.writeBooleanArray(new boolean[] {
                isSkip, isDelete, isHide, isFavorite, isLock, isScramble, isUnlocked });
    }

    @Override
    public String toString() {
        // antennaType, the stream ids other than serviceID, and isUnlocked are left out of the
        // text.
        return "ProgramInfoInner[number=" + number + ", index=" + index + ", name=" + programName
                + ", serviceType=" + serviceType + ", freq=" + freq + ", channelId=" + channelId
                + ", serviceID=" + serviceID + ", skip=" + isSkip + ", delete=" + isDelete
                + ", hide=" + isHide + ", favorite=" + isFavorite + ", lock=" + isLock
                + ", scramble=" + isScramble + "]";
    }

    /**
     * Used by Parcel readers and by AIDL code to rebuild instances and arrays of them.
     */
    public static final Parcelable.Creator<ProgramInfoInner> CREATOR = new Parcelable.Creator<ProgramInfoInner>() {
        public ProgramInfoInner createFromParcel(Parcel in) {
            return new ProgramInfoInner(in);
        }

        public ProgramInfoInner[] newArray(int size) {
            return new ProgramInfoInner[size];
        }
    };
}
