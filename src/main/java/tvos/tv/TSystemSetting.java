/*
 * Booking calls convert between the enum-based ScheduleInfo that callers use and the int-based
 * ScheduleRemindInfo that TvChannelApi takes, through toRemindInfo and toScheduleInfo. The other
 * settings are plain getters and setters on the same TvChannelApi handle. Every setter here that
 * returns a boolean returns true once the call comes back, whatever the chip did. Only
 * deleteBookingRemindItem and isItemBookingReminded pass back a result from the API.
 */
package tvos.tv;

import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.model.ScheduleRemindInfo;
import com.ralsadex.tvmanager.vo.ENTCLChannelSelectMode;
import com.ralsadex.tvmanager.vo.EnTCLBookingMode;
import com.ralsadex.tvmanager.vo.EnTCLBookingRepeatMode;
import com.ralsadex.tvmanager.vo.EnTCLCountry;
import com.ralsadex.tvmanager.vo.EnTCLDtvSSMode;
import com.ralsadex.tvmanager.vo.EnTCLDtvType;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;
import com.ralsadex.tvmanager.vo.ScheduleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * System settings kept by the chip: booking reminders, country, power-on channel select mode, CI
 * OP list type, channel list version and DTV screen saver mode. Enums cross to the chip as their
 * ordinals; a value the chip returns outside an enum gives null.
 */
public class TSystemSetting {

    /**
     * Fetched once at construction and shared by every method, so all settings go to the same
     * TvChannelApi instance.
     */
    private final TvChannelApi mTvChannelApi = TvChannelApi.getInstance();

    /**
     * Package-private: TManager.getSystemSetting creates a single one on first request.
     */
    TSystemSetting() {
    }

    public int addBookingRemindItem(ScheduleInfo schedule) {
        // The schedule is converted field by field before the call, so a null schedule, or a null
        // enum in it, throws NullPointerException here. The API's int result is returned
        // unchanged.
        return mTvChannelApi.addBookingRemindItem(toRemindInfo(schedule));
    }

    public int replaceBookingRemindItem(ScheduleInfo schedule) {
        // Uses the same conversion as addBookingRemindItem, so the same null rules hold.
        return mTvChannelApi.replaceBookingRemindItem(toRemindInfo(schedule));
    }

    public boolean isItemBookingReminded(ScheduleInfo schedule) {
        // The whole converted record is passed, not just the id; whether the API matches it by id
        // or by all fields is left to TvChannelApi.
        return mTvChannelApi.isItemBookingReminded(toRemindInfo(schedule));
    }

    public boolean deleteBookingRemindItem(int scheduleId) {
        return mTvChannelApi.deleteBookingRemindItem(scheduleId);
    }

    public ScheduleInfo getBookedItemBySchedule(int scheduleId) {
        // A null from the API gives null through toScheduleInfo instead of an exception.
        return toScheduleInfo(mTvChannelApi.getBookedItemBySchedule(scheduleId));
    }

    /**
     * Builds a new list in the API's order, one ScheduleInfo per entry. An empty schedule list
     * gives an empty list.
     */
    public List getBookingRemindList() {
        List list = new ArrayList();
        for (Object item : mTvChannelApi.getScheduleList()) {
            // Each entry is cast to ScheduleRemindInfo, so an entry of any other type throws
            // ClassCastException.
            list.add(toScheduleInfo((ScheduleRemindInfo) item));
        }
        return list;
    }

    public int getBookingAheadSecond() {
        return mTvChannelApi.getBookingAheadSecond();
    }

    public boolean bookingStart(boolean isStart) {
        mTvChannelApi.bookingStart(isStart);
        // The result is true even when isStart is false, so it says only that the call was made.
        return true;
    }

    public int getCIOPChannelListType() {
        return mTvChannelApi.getCIOPChannelListType();
    }

    public boolean setCIOPChannelListType(int type) {
        mTvChannelApi.setCIOPChannelListType(type);
        return true;
    }

    public int getChannelListVersion() {
        return mTvChannelApi.getChannelListVersion();
    }

    public EnTCLDtvSSMode getDtvScreenSaverMode() {
        // A chip value outside EnTCLDtvSSMode gives null.
        return TUtils.valueAt(EnTCLDtvSSMode.values(), mTvChannelApi.getDtvScreenSaverMode());
    }

    public int getPowerOnChannelNumber() {
        return mTvChannelApi.getPowerOnChannelNumber();
    }

    public ENTCLChannelSelectMode getPowerOnChannelSelectMode() {
        // The API method's name is used exactly as TvChannelApi spells it; its int result is
        // mapped to the enum, or to null when out of range.
        return TUtils.valueAt(ENTCLChannelSelectMode.values(),
                mTvChannelApi.getPowerOnOhannelSelectMode());
    }

    public boolean setPowerOnOhannelSelectMode(ENTCLChannelSelectMode mode) {
        // The mode goes over as its ordinal, so a null mode throws before the call.
        mTvChannelApi.setPowerOnOhannelSelectMode(mode.ordinal());
        return true;
    }

    public EnTCLCountry getSystemCountry() {
        return TUtils.valueAt(EnTCLCountry.values(), mTvChannelApi.getSystemCountry());
    }

    public boolean setSystemCountry(EnTCLCountry country) {
        // For example, the fourth EnTCLCountry constant is stored as 3.
        mTvChannelApi.setSystemCountry(country.ordinal());
        return true;
    }

    public String getSystemCountryCode() {
        return mTvChannelApi.getSystemCountryCode();
    }

    public boolean setSystemCountryCode(String countryCode) {
        mTvChannelApi.setSystemCountryCode(countryCode);
        return true;
    }

    /**
     * Each of the four enum fields becomes its ordinal. For example, a bookingMode that is the
     * second EnTCLBookingMode constant is stored as 1. The other fields are copied unchanged, so
     * the two record types must keep the same set of fields.
     */
    private static ScheduleRemindInfo toRemindInfo(ScheduleInfo schedule) {
        ScheduleRemindInfo info = new ScheduleRemindInfo();
        info.scheduleId = schedule.scheduleId;
        info.tunerMode = schedule.tunerMode.ordinal();
        info.channelNum = schedule.channelNum;
        info.serviceType = schedule.serviceType.ordinal();
        info.channelName = schedule.channelName;
        info.programTitle = schedule.programTitle;
        info.startTimeYear = schedule.startTimeYear;
        info.startTimeMonth = schedule.startTimeMonth;
        info.startTimeDay = schedule.startTimeDay;
        info.startTimeHour = schedule.startTimeHour;
        info.startTimeMinute = schedule.startTimeMinute;
        info.startTimeSecond = schedule.startTimeSecond;
        info.weekday = schedule.weekday;
        info.duration = schedule.duration;
        info.bookingRepeatMode = schedule.bookingRepeatMode.ordinal();
        info.bookingMode = schedule.bookingMode.ordinal();
        info.channelIndex = schedule.channelIndex;
        return info;
    }

    /**
     * The reverse of toRemindInfo. A null input gives null, and an int outside its enum gives a
     * null field rather than an exception, so a record from toRemindInfo comes back with the same
     * values.
     */
    private static ScheduleInfo toScheduleInfo(ScheduleRemindInfo info) {
        if (info == null) {
            return null;
        }
        ScheduleInfo schedule = new ScheduleInfo();
        schedule.scheduleId = info.scheduleId;
        // For example, a tunerMode of -1 or EnTCLDtvType.values().length gives null.
        schedule.tunerMode = TUtils.valueAt(EnTCLDtvType.values(), info.tunerMode);
        schedule.channelNum = info.channelNum;
        schedule.serviceType = TUtils.valueAt(EnTCLMemberServiceType.values(), info.serviceType);
        schedule.channelName = info.channelName;
        schedule.programTitle = info.programTitle;
        schedule.startTimeYear = info.startTimeYear;
        schedule.startTimeMonth = info.startTimeMonth;
        schedule.startTimeDay = info.startTimeDay;
        schedule.startTimeHour = info.startTimeHour;
        schedule.startTimeMinute = info.startTimeMinute;
        schedule.startTimeSecond = info.startTimeSecond;
        schedule.weekday = info.weekday;
        schedule.duration = info.duration;
        schedule.bookingRepeatMode = TUtils.valueAt(EnTCLBookingRepeatMode.values(),
                info.bookingRepeatMode);
        schedule.bookingMode = TUtils.valueAt(EnTCLBookingMode.values(), info.bookingMode);
        schedule.channelIndex = info.channelIndex;
        return schedule;
    }
}
