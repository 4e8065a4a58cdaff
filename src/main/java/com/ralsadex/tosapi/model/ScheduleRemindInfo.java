package com.ralsadex.tosapi.model;

/**
 * A booking reminder item as the chip stores it; tunerMode, serviceType, bookingRepeatMode and
 * bookingMode are the native int codes.
 */
public class ScheduleRemindInfo {

    public int scheduleId;
    public int tunerMode;
    public int channelNum;
    public int serviceType;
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
    public int bookingRepeatMode;
    public int bookingMode;
    public int channelIndex;
}
