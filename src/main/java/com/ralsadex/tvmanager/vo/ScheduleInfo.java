/*
 * Describes one scheduled booking for a channel: tuner type, service type, channel number, index
 * and name, programme title, start time split into year through second, weekday, duration, repeat
 * mode and booking mode. It moves across processes as a Parcelable. Fields are public and are read
 * and written directly, with no accessors. The default constructor produces a one-time reminder
 * booking with zeroed times and single-space strings, and the Parcel constructor reverses
 * writeToParcel field by field.
 */
package com.ralsadex.tvmanager.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class ScheduleInfo implements android.os.Parcelable {
    public int scheduleId;
    public EnTCLDtvType tunerMode;
    public int channelNum;
    public EnTCLMemberServiceType serviceType;
    public String channelName;
    public String programTitle;
    public int startTimeYear;
    public int startTimeMonth;
    public int startTimeDay;
    public int startTimeHour;
    public int startTimeMinute;
    public int startTimeSecond;
    public int weekday;
    public int duration;
    public EnTCLBookingRepeatMode bookingRepeatMode;
    public EnTCLBookingMode bookingMode;
    public int channelIndex;

    /**
     * Each enum gets a non-null default because writeToParcel calls ordinal() on it and would
     * throw NullPointerException on null. Code that assigns these public fields must keep them
     * non-null for the same reason.
     */
    public ScheduleInfo() {
        this.scheduleId = 0;
        this.tunerMode = EnTCLDtvType.EN_TCL_DVBT;
        this.channelNum = 0;
        this.serviceType = EnTCLMemberServiceType.EN_TCL_DTV;
        this.channelName = " ";
        this.programTitle = " ";
        this.startTimeYear = 0;
        this.startTimeMonth = 0;
        this.startTimeDay = 0;
        this.startTimeHour = 0;
        this.startTimeMinute = 0;
        this.startTimeSecond = 0;
        this.weekday = 0;
        this.duration = 0;
        this.bookingRepeatMode = EnTCLBookingRepeatMode.EN_TCL_REPEAT_MODE_ONCE;
        this.bookingMode = EnTCLBookingMode.EN_TCL_SCHEDULE_MODE_REMINDER;
        this.channelIndex = 0;
    }

    /**
     * Reads seventeen values in exactly the order writeToParcel writes them. Enum fields are
     * restored by indexing values() with the stored ordinal, so both sides need the same constant
     * order, and an out-of-range ordinal throws ArrayIndexOutOfBoundsException.
     */
    ScheduleInfo(Parcel in) {
        this.scheduleId = in.readInt();
        this.tunerMode = EnTCLDtvType.values()[in.readInt()];
        this.channelNum = in.readInt();
        this.serviceType = EnTCLMemberServiceType.values()[in.readInt()];
        this.channelName = in.readString();
        this.programTitle = in.readString();
        this.startTimeYear = in.readInt();
        this.startTimeMonth = in.readInt();
        this.startTimeDay = in.readInt();
        this.startTimeHour = in.readInt();
        this.startTimeMinute = in.readInt();
        this.startTimeSecond = in.readInt();
        this.weekday = in.readInt();
        this.duration = in.readInt();
        this.bookingRepeatMode = EnTCLBookingRepeatMode.values()[in.readInt()];
        this.bookingMode = EnTCLBookingMode.values()[in.readInt()];
        this.channelIndex = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.scheduleId);
        dest.writeInt(this.tunerMode.ordinal());
        dest.writeInt(this.channelNum);
        dest.writeInt(this.serviceType.ordinal());
        dest.writeString(this.channelName);
        dest.writeString(this.programTitle);
        dest.writeInt(this.startTimeYear);
        dest.writeInt(this.startTimeMonth);
        dest.writeInt(this.startTimeDay);
        dest.writeInt(this.startTimeHour);
        dest.writeInt(this.startTimeMinute);
        dest.writeInt(this.startTimeSecond);
        dest.writeInt(this.weekday);
        dest.writeInt(this.duration);
        dest.writeInt(this.bookingRepeatMode.ordinal());
        dest.writeInt(this.bookingMode.ordinal());
        dest.writeInt(this.channelIndex);
    }

    public static final Parcelable.Creator CREATOR = new ScheduleInfoCreator();
}
